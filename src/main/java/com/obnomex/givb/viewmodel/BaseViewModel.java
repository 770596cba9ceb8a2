/*
 * Base view model that holds single-fire live events which views observe for loading state,
 * expired sessions, expired app versions, network problems and error messages. checkResponse maps
 * a response's status code onto one of those events with postValue. showUnknowResponseErrorMessage
 * builds a fixed error message from string resources and sends it with setValue. The constructor
 * does not set the application field; every subclass shown assigns it after calling super, and
 * showUnknowResponseErrorMessage reads it. cancelAll hands cancellation to the processor returned
 * by HttpUtils.obtain().
 */
package com.obnomex.givb.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.obnomex.cambodia.R;
import com.obnomex.givb.constants.Constants;
import com.obnomex.givb.helper.SingleLiveEvent;
import com.obnomex.givb.helper.net.HttpUtils;
import com.obnomex.givb.helper.net.model.Response;

public class BaseViewModel extends AndroidViewModel {
    /**
     * Left null by this class's constructor, so it is only usable after a subclass has assigned
     * it.
     */
    public Application application;

    /**
     * Subclasses post true from a request's onStart and false from each completion callback.
     */
    public SingleLiveEvent<Boolean> isLoading = new SingleLiveEvent<>();

    /**
     * Live Events to be triggered in cases of:
     * 1. OauthExpired / User Access Token Expired
     * 2. Request Timeout / Slow Network
     * 3. Network Unavailable / Disconnected
     * 4. VersionExpired / Hint for users to perform an update
     * 5. error message
     */
    public SingleLiveEvent<Boolean> isOauthExpired = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> isVersionExpired = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> isNetworkAvailable = new SingleLiveEvent<>();

    public SingleLiveEvent<ErrorMessageModel> errorMessage = new SingleLiveEvent<>();

    public BaseViewModel(Application application) {
        super(application);
    }

    public SingleLiveEvent<Boolean> getIsLoading() {
        return isLoading;
    }

    public SingleLiveEvent<Boolean> getIsOauthExpired() {
        return isOauthExpired;
    }

    public SingleLiveEvent<Boolean> getIsVersionExpired() {
        return isVersionExpired;
    }

    public SingleLiveEvent<Boolean> getIsNetworkAvailable() {
        return isNetworkAvailable;
    }

    public SingleLiveEvent<ErrorMessageModel> getErrorMessage() {
        return errorMessage;
    }

    /**
     * Sends through setValue rather than postValue, with shouldDisplayDialog set to false and the
     * title and message read from the application's string resources.
     */
    public void showUnknowResponseErrorMessage() {
        String message = application.getString(R.string._unknown_response);
        String title = application.getString(R.string._network_error);
        errorMessage.setValue(createErrorMessageObject(false, title, message));
    }

    /**
     * A null response is ignored. STATUS_OAUTH_INVALID and STATUS_NOT_FOUND both post true to
     * isOauthExpired, and STATUS_NO_DATA, STATUS_NO_CONNECTION and STATUS_TIMEOUT all post true to
     * isNetworkAvailable. Any other code falls to the empty default and posts nothing; for example
     * a response whose status equals STATUS_TIMEOUT fires only isNetworkAvailable.
     */
    public void checkResponse(Response response) {
        if (response != null) {
            int statusCode = response.getStatus_code();
            switch (statusCode) {
                case Constants.STATUS_OAUTH_INVALID:
                case Constants.STATUS_NOT_FOUND:
                    isOauthExpired.postValue(true);
                    break;
                case Constants.STATUS_VERSION_EXPIRED:
                    isVersionExpired.postValue(true);
                    break;
                case Constants.STATUS_NO_DATA:
                case Constants.STATUS_NO_CONNECTION:
                case Constants.STATUS_TIMEOUT:
                    isNetworkAvailable.postValue(true);
                    break;
                default:
            }

        }
    }

    /**
     * Helper method to create ErrorMessageModel.
     * @param shouldDisplayText: Indicates if message should be displayed as a Dialog or Text
     * @param title: Title of the message
     * @param message: Main message body
     * @return ErrorMessageModel
     */
    protected ErrorMessageModel createErrorMessageObject(boolean shouldDisplayText, String title, String message) {
        // The shouldDisplayText argument is stored as shouldDisplayDialog.
        ErrorMessageModel errorMessageModel = new ErrorMessageModel();
        errorMessageModel.setShouldDisplayDialog(shouldDisplayText);
        errorMessageModel.setTitle(title);
        errorMessageModel.setMessage(message);
        return errorMessageModel;
    }

    public void cancelAll() {
        HttpUtils.obtain().getHttpProcessor().cancelAll();
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing BaseViewModel;
     * createErrorMessageObject creates them.
     */
    public class ErrorMessageModel {
        private boolean shouldDisplayDialog;
        private String message;
        private String title;

        public boolean isShouldDisplayDialog() {
            return shouldDisplayDialog;
        }

        public void setShouldDisplayDialog(boolean shouldDisplayDialog) {
            this.shouldDisplayDialog = shouldDisplayDialog;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

}
