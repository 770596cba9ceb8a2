package com.obnomex.givb.loan.model.MediaUploadSave;

import com.obnomex.givb.loan.model.userlogin.Url;

/** A saved media file's s/m/o addresses. */
public class MediaUrl_ extends Url {
}
