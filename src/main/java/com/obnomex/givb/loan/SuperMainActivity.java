/*
 * Hosts the app's screens as fragments inside one container. onCreate commits a HomeTabFragment
 * and, 100 ms later, asks it to open the screen chosen by the launching intent. Fragments also use
 * the activity as a shared service point: it asks for runtime permissions and reports the answer
 * to one stored listener, passes activity results to the fragments it knows and to an image-picker
 * callback, and hands out a location-picker builder, a job manager and a loading overlay. A second
 * path keeps a list in superfragment.core, which setFragment, resetFragmentStack and refresh
 * replay into the container through the shared transact field. The saved language is applied to
 * the base context before it attaches.
 */
package com.obnomex.givb.loan;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.akexorcist.localizationactivity.core.LanguageSetting;
import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.birbit.android.jobqueue.JobManager;
import com.blankj.rxbus.RxBus;
import com.google.gson.Gson;
import com.obnomex.givb.GivbApplication;
import com.obnomex.givb.helper.UserInfoManager;
import com.obnomex.givb.helper.net.util.SPHeaderUtils;
import com.obnomex.givb.helper.view.LoadingCompound;
import com.obnomex.givb.loan.chat.DBManager;
import com.obnomex.givb.loan.constant.Api;
import com.obnomex.givb.loan.constant.Application;
import com.obnomex.givb.loan.constant.RequestCode;
import com.obnomex.givb.loan.givb_interface.PermissionListener;
import com.obnomex.givb.loan.givb_interface.SuperInterface;
import com.obnomex.givb.loan.groupbuy.GroupBuyListingFragment;
import com.obnomex.givb.loan.help.Helper;
import com.obnomex.givb.loan.help.Preference;
import com.obnomex.givb.loan.invest.InvestMainFragment;
import com.obnomex.givb.loan.model.newuserlogin.NewUserLogin;
import com.obnomex.givb.loan.remittance_local.RemitLocalFragment;
import com.obnomex.givb.loan.remittance_new.MultiRemitLandingFragment;
import com.obnomex.givb.loan.remittance_new.RemitFragment;
import com.obnomex.givb.loan.remittance_new.WalkthroughPagerFragment;
import com.obnomex.givb.model.country.CountryListModel;
import com.obnomex.givb.loan.statics.superfragment;
import com.schibstedspain.leku.LocationPickerActivity;
import com.squareup.okhttp.OkHttpClient;

import io.paperdb.Paper;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pasca.common.lib.R;
import pasca.common.lib.helper.PinnedHttpsListener;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

public class SuperMainActivity extends LocalizationActivity implements PinnedHttpsListener, SuperInterface {
	protected FrameLayout layoutFragment;

	/**
	 * The transaction last begun. onCreate, refresh and setChildFragmentHome all replace or commit
	 * it, so its value depends on which of them ran last.
	 */
	private FragmentTransaction transact;
	private JobManager jobManager;
	private SuperInterface superInterface;
	protected LoadingCompound ld;
	/**
	 * The root fragment committed in onCreate. Every screen opened from the launching intent goes
	 * through its switchNextFarg, and the back button pops its stack.
	 */
	private HomeTabFragment parentFrag;
	/**
	 * Static, so it is shared by every instance of this activity. Each onCreate rebuilds it, and
	 * getBuilder builds it on demand if no instance has run yet.
	 */
	private static LocationPickerActivity.Builder builder;
	public DefaultCallback easyImageListener;
	/**
	 * Kept by checkPermissions so that the prompt's answer in onRequestPermissionsResult can reach
	 * the same listener. A later call replaces both fields.
	 */
	private List<String> permissionsThatNeedTobeCheck;
	private PermissionListener permissionListener;
	/**
	 * A single thread, so the tasks that refresh hands it queue one after another. onDestroy shuts
	 * it down.
	 */
	private ExecutorService exService = Executors.newSingleThreadExecutor();
	Helper.GenericAsyncTask taskExecute1;


	private final String TAG = SuperMainActivity.class.getSimpleName();


	public DefaultCallback getEasyImageListener() {
		return easyImageListener;
	}

	public void setEasyImageListener(DefaultCallback easyImageListener) {
		this.easyImageListener = easyImageListener;
	}


	@Override
	protected void attachBaseContext(Context newBase) {
		Context context = languageWork(newBase);
		super.attachBaseContext(context);

		// Check return values with breakpoints.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
			Locale primary = context.getResources().getConfiguration().getLocales().get(0);
		}
	}

	/**
	 * On API 26 and up, this returns a context built with the saved language. On older levels it
	 * returns the context unchanged.
	 */
	private Context languageWork(Context context) {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			// Update the resources for API 26 and higher because it's no longer possible to update the "configuration" variable in the method.
			context = updateResources(context);
		}
		return context;
	}

	private Context updateResources(Context context) {
		Resources res = context.getResources();
		Locale	locale = LanguageSetting.getLanguage(context);
		// If no language has been saved, the original context is used as is, with its own
		// configuration.
		if (locale == null) return context;
		Configuration configuration = res.getConfiguration();
		configuration.setLocale(locale);
		configuration.setLocales(new LocaleList(locale));

		// Returns a new context carrying the changed configuration. attachBaseContext passes that
		// context to super, so this activity's resources use the chosen locale.
		return context.createConfigurationContext(configuration);
	}

	public JobManager getJobManager() {
		return jobManager;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {

		// This applies only to API 26. When the window theme is translucent or floating,
		// fixOrientation clears the requested orientation. It must run before super.onCreate,
		// because that call checks the orientation against the theme on this level.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
			if (isTranslucentOrFloating()) {
				boolean result = fixOrientation();
				Log.i("MainActivity", "onCreate fixOrientation when Oreo, result = " + result);
			}
		}
		setDefaultLanguage("en");
		// setDefaultLanguage comes before super.onCreate so that "en" is in place when the
		// localization base class sets itself up.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		ld = (LoadingCompound) findViewById(com.obnomex.cambodia.R.id.ld);

		// The app's version name is copied into Application.version. If the lookup fails, the
		// error is ignored and the field keeps whatever it held before.
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			String versionName = pInfo.versionName;
			Application.version = versionName;
		} catch (Exception e) {

		}
		jobManager = GivbApplication.getInstance().getJobManager();

		// Registration is paired with the unregister call in onDestroy. onMessage exists so that
		// this class has a subscriber method.
		EventBus.getDefault().register(this);

		parentFrag = new HomeTabFragment();
		transact = getSupportFragmentManager().beginTransaction().replace(com.obnomex.cambodia.R.id.layoutFragment, parentFrag,
				"SuperMainActivity");

		// commitNow attaches the home fragment at once. The delayed runnables below can then call
		// switchNextFarg on a fragment that is already in place.
		transact.commitNow();

		setSuperInterface(this);


		// Paper has to be initialised before any Paper storage is used through this context.
		Paper.init(this);

		// The user's dialing code, with which the remittance and group-buy screens match the phone's
		// contacts: that of the country kept in the user's address (home takes it from the profile's
		// number), looked up in the country list kept at login. It stays "" when either is missing.
		try {
			String country = new JSONObject(UserInfoManager.getInstance(this).getUserAddress()).getString("country");
			for (CountryListModel.ResultBean c : new Gson().fromJson(UserInfoManager.getInstance(this).getLocalConuntryList(), CountryListModel.class).getResult()) {
				if (c.getCountry_code().equalsIgnoreCase(country)) userDialingCode = c.getDialing_code();
			}
		} catch (Exception e) {
			Helper.logException(this, e);
		}

		Handler handler = new Handler();
		// The "TYPE" extra of home's tile picks the screen: INVEST, REMITTANCE (the walkthrough until
		// it has been seen, then the partners' landing), SEND_ABROAD and LOCAL_TRANSFER open theirs,
		// GROUP_BUY and any other value the group-buy listing; a missing one opens the loan pager.
		// Each waits 100 ms after onCreate.
		String type = getIntent().getStringExtra("TYPE");
		if (type != null) {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// The invest and remittance screens read the country list that the home tab asks
					// for at its start (kept from then on): on a first start they wait for it.
					if (!type.equals("GROUP_BUY") && Preference.getInstance(SuperMainActivity.this).getCountryList() == null) {
						handler.postDelayed(this, 100);
						return;
					}
					// The login is read when the runnable runs, not in onCreate, so it reflects
					// any value saved in the meantime.
					NewUserLogin userLogin = Preference.getInstance(SuperMainActivity.this).getUserLogin();
					if (type.equals("INVEST")) {
						InvestMainFragment frag = new InvestMainFragment();
						frag.setParentFrag(parentFrag);
						parentFrag.switchNextFarg(frag);
					} else if (type.equals("REMITTANCE") && !Preference.getInstance(SuperMainActivity.this).getWalkthroughFlag()) {
						WalkthroughPagerFragment frag = new WalkthroughPagerFragment();
						frag.setParentFrag(parentFrag);
						frag.setUserLogin(userLogin);
						parentFrag.switchNextFarg(frag);
					} else if (type.equals("REMITTANCE")) {
						MultiRemitLandingFragment frag = new MultiRemitLandingFragment();
						frag.setParentFrag(parentFrag);
						frag.setUserLogin(userLogin);
						parentFrag.switchNextFarg(frag);
					} else if (type.equals("SEND_ABROAD")) {
						RemitFragment frag = new RemitFragment();
						frag.setParentFrag(parentFrag);
						frag.setUserLogin(userLogin);
						parentFrag.switchNextFarg(frag);
					} else if (type.equals("LOCAL_TRANSFER")) {
						RemitLocalFragment frag = new RemitLocalFragment();
						frag.setParentFrag(parentFrag);
						frag.setUserLogin(userLogin);
						parentFrag.switchNextFarg(frag);
					} else {
						GroupBuyListingFragment frag = new GroupBuyListingFragment();
						frag.setUserLogin(userLogin);
						frag.setParentFrag(parentFrag);
						parentFrag.switchNextFarg(frag);
					}
				}
			}, 100);
		} else {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					LoanMainViewPagerFragment frag = new LoanMainViewPagerFragment();
					frag.setUserLogin(Preference.getInstance(SuperMainActivity.this).getUserLogin());
					frag.setParentFrag(parentFrag);
					parentFrag.switchNextFarg(frag);
				}
			}, 100);
		}


		iniGeoBuilder();

	}

	/**
	 * Builds the location picker with the API key, OK returned on back, satellite view and voice
	 * search hidden, and Places search on. Each call replaces the static builder.
	 */
	private static void iniGeoBuilder() {
		builder = new LocationPickerActivity.Builder()
				.withGeolocApiKey(Api.GOOGLE_API_KEY)
				.shouldReturnOkOnBackPressed()
				.withSatelliteViewHidden()
				.withGooglePlacesEnabled()
				.withVoiceSearchHidden();
	}

	/**
	 * Lazy access for callers that need the builder before any onCreate has run.
	 */
	public static LocationPickerActivity.Builder getBuilder() {
		if (builder != null) {
			return builder;
		} else {
			iniGeoBuilder();
			return builder;
		}
	}


	@Override
	public OkHttpClient onGeneratePinned() {
		return Helper.generatePinnedHttpsForOkHttpClient(this);
	}

	public void showLoading() {
		ld.showLoadingV2();
	}

	public void dismissLoading() {
		ld.hide(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// After shutdown the executor takes no new tasks, so refresh is only meant to run while
		// the activity is alive.
		exService.shutdown();
	}

	@Override
	public void onBackPressed() {
		// More than one entry in superfragment.hometab means the home fragment has a screen to go
		// back to. With one entry or fewer, back closes the activity.
		if (superfragment.hometab.size() > 1) {
			parentFrag.popBackStack();
		} else {
			finish();
		}


	}

	public DBManager getDBManager() {
		// Creates a new DBManager on every call and stores it in dbManager, replacing the previous
		// one.
		return dbManager = new DBManager(this);
	}

	public DBManager dbManager;


	public String userDialingCode = "";


	/**
	 * Only the seven permissions listed below are recognised, matched ignoring case; any other
	 * entry is ignored. An empty or all-granted list ends in onPermissionALreadyGranted. Results
	 * come back under RequestCode.REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS.
	 */
	public void checkPermissions(List<String> permissionsThatNeedTobeCheck, PermissionListener permissionListener) {
		// Example: for [CAMERA, READ_CONTACTS], with the camera granted and contacts never asked
		// for, only READ_CONTACTS is collected. No rationale is due, so it is also listed as "Read
		// Contacts", and the request is made under the multiple-permissions code. An entry listed
		// twice is collected twice.
		this.permissionsThatNeedTobeCheck = permissionsThatNeedTobeCheck;
		this.permissionListener = permissionListener;

		List<String> permissionsNeeded = new ArrayList<String>();

		final List<String> permissionsList = new ArrayList<String>();

		for (String a : permissionsThatNeedTobeCheck) {
			if (a.equalsIgnoreCase(Manifest.permission.CAMERA)) {
				if (!addPermission(permissionsList, Manifest.permission.CAMERA))
					permissionsNeeded.add("Camera");
			}

			if (a.equalsIgnoreCase(Manifest.permission.READ_CONTACTS)) {
				if (!addPermission(permissionsList, Manifest.permission.READ_CONTACTS))
					permissionsNeeded.add("Read Contacts");
			}

			if (a.equalsIgnoreCase(Manifest.permission.WRITE_CONTACTS)) {
				if (!addPermission(permissionsList, Manifest.permission.WRITE_CONTACTS))
					permissionsNeeded.add("Write Contacts");
			}

			if (a.equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE)) {
				if (!addPermission(permissionsList, Manifest.permission.READ_EXTERNAL_STORAGE))
					permissionsNeeded.add("Read External Storage");
			}

			if (a.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				if (!addPermission(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE))
					permissionsNeeded.add("Write External Storage");
			}

			if (a.equalsIgnoreCase(Manifest.permission.ACCESS_FINE_LOCATION)) {
				if (!addPermission(permissionsList, Manifest.permission.ACCESS_FINE_LOCATION))
					permissionsNeeded.add("ACCESS FINE LOCATION");
			}

			if (a.equalsIgnoreCase(Manifest.permission.ACCESS_COARSE_LOCATION)) {
				if (!addPermission(permissionsList, Manifest.permission.ACCESS_COARSE_LOCATION))
					permissionsNeeded.add("ACCESS COARSE LOCATION");
			}
		}

		// permissionsList holds every missing permission. permissionsNeeded holds only the labels
		// of missing permissions for which no rationale is due.
		if (permissionsList.size() > 0) {
			// Reached when at least one missing permission has no rationale to show, as before the
			// first request. The request is made either way: after "don't ask again" the system
			// answers it at once with a denial, which onRequestPermissionsResult passes on.
			if (permissionsNeeded.size() > 0) {
				/**
				 * User not agree on this, which means user denied it before and not send dont ask again.
				 */
				try {
					String[] permArr = permissionsList.toArray(new String[permissionsList.size()]);
					boolean showRationaleForAtLeastOnePerm = false;
					for (String perm : permArr) {
						// The |= keeps the flag true once any collected permission wants a
						// rationale. Both branches request the same array; the rationale branch
						// also sends an analytics event.
						showRationaleForAtLeastOnePerm |= ActivityCompat.shouldShowRequestPermissionRationale(this, perm);
					}

					/**
					 * if true, it means needs to grant the permission manually
					 * otherwise always return false
					 */
					if (showRationaleForAtLeastOnePerm) {
						ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[permissionsList.size()]),
								RequestCode.REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
						Helper.sendActionPerformAnalyticsTracker(SuperMainActivity.this, "Application", "Agreed Permissions Request", "");
					} else {
						ActivityCompat.requestPermissions(this, permArr, RequestCode.REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
					}
				} catch (Exception e) {
					// Any exception while asking turns into a not-granted answer, so the caller is
					// never left waiting for a reply.
					permissionListener.onUserNotGrantedThePermission();
				}
				return;
			}
			//// Directly Request Permission
			ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[permissionsList.size()]),
					RequestCode.REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
			return;
		} else
			permissionListener.onPermissionALreadyGranted();
		return;
	}

	/**
	 * The answer to the prompt checkPermissions raised: the listener proceeds only when every
	 * permission asked was granted, and otherwise hears it was not granted.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Results for other request codes, results with no stored listener, and empty results (as
		// when the prompt is interrupted) are dropped without a callback.
		if (requestCode != RequestCode.REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS || permissionListener == null || grantResults.length == 0)
			return;
		// A single denial fails the whole set. For example, results [GRANTED, DENIED] call
		// onUserNotGrantedThePermission once and stop.
		for (int grantResult : grantResults) {
			if (grantResult != PackageManager.PERMISSION_GRANTED) {
				permissionListener.onUserNotGrantedThePermission();
				return;
			}
		}
		// On success, only the first permission's name is passed, together with true.
		permissionListener.onCheckPermission(permissions[0], true);
	}

	/**
	 * Adds the permission to the list when it is missing. Returns false only when it is missing
	 * and no rationale is due. A granted permission, or a missing one with a rationale due,
	 * returns true.
	 */
	private boolean addPermission(List<String> permissionsList, String permission) {
		if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
			permissionsList.add(permission);
			// Check for Rationale Option
			if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission))
				return false;
		}
		return true;
	}

	public Fragment getCurrentFragment() {
		// The fragment currently shown in the layoutFragment container, which starts as the home
		// fragment.
		return getSupportFragmentManager().findFragmentById(com.obnomex.cambodia.R.id.layoutFragment);
	}


	public static final int ACTION_PLAY_SERVICES_DIALOG = 100;

	public SuperInterface getSuperInterface() {
		return superInterface;
	}

	public void setSuperInterface(SuperInterface superInterface) {
		this.superInterface = superInterface;
	}

	/**
	 * Check deep linking
	 */
	public void checkDeepLinking(HomeTabFragment parentFrag) {
		try {
			Intent deepLinkIntent = getIntent();
			// A link whose data contains the marker is handled once. The data is then cleared and
			// the intent put back, so later calls on this activity find no data and do nothing.
			if (deepLinkIntent.getData() != null && deepLinkIntent.getData().toString().contains("deeplink.example")) {
				Bundle extras = deepLinkIntent.getExtras();
				getLastBitFromUrl(deepLinkIntent.getData().toString());
				deepLinkIntent.setData(null);
				setIntent(deepLinkIntent);
			}
		} catch (Exception e) {
			Helper.logException(this, e);
		}
	}

	public static String getLastBitFromUrl(final String url) {

		return url.replaceFirst(".*/([^/?]+).*", "$1");
	}


	/**
	 * Appends the fragment to the shared core list, creating the list if needed, then calls
	 * refresh to replay the list into the container. It also logs the fragment's class as a
	 * navigation event.
	 */
	public void setFragment(Fragment fragment) {
		try {
			if (superfragment.core == null) {
				superfragment.core = new ArrayList<>();
			}
			superfragment.core.add(fragment);
			refresh();
			com.pascalabs.util.log.helper.Helper.logEventLocal(this,
					"PARENT NAVIGATION",
					fragment.getClass().toString());
		} catch (Exception e) {
			Helper.logException(this, e);
		}
	}

	/**
	 * Empties the list first, so after refresh the given fragment is its only entry.
	 */
	public void setFragmentClearStack(Fragment fragment) {
		try {
			resetFragmentStack();
			setFragment(fragment);
		} catch (Exception e) {
			Helper.logException(this, e);
		}
	}

	/**
	 * For each index in the core list, pops the back-stack entry named "SuperMainActivity" plus
	 * that index, together with everything above it, when a fragment with that tag exists. If core
	 * is null, the loop throws and the error is logged, the list stays null, and setFragment
	 * creates a new one.
	 */
	public void resetFragmentStack() {
		try {
			for (int i = 0; i < superfragment.core.size(); i++) {
				if (getSupportFragmentManager().findFragmentByTag("SuperMainActivity" + i) != null) {
					getSupportFragmentManager().popBackStack("SuperMainActivity" + i, FragmentManager.POP_BACK_STACK_INCLUSIVE);
				}
			}
			superfragment.core = new ArrayList<>();
		} catch (Exception e) {
			Helper.logException(this, e);
		}
	}

	/**
	 * All the work sits in onPreExecute; doInBackground and onPostExecute do nothing. The task is
	 * handed to the single-thread executor through Helper.
	 */
	public void refresh() {
		taskExecute1 = new Helper.GenericAsyncTask();
		taskExecute1.setTaskListener(new Helper.GenericAsyncTask.TaskListener() {
			@Override
			public void onPreExecute() {
				try {
					if (superfragment.core == null) {
						superfragment.core = new ArrayList<>();
					}
					// Each call to setChildFragmentHome begins a fresh transaction in transact.
					// Only the one begun for the last index is committed on the next line, so that
					// entry, tagged with its index, ends up in the container.
					for (int i = 0; i < superfragment.core.size(); i++) {
						setChildFragmentHome(superfragment.core.get(i), "SuperMainActivity" + i);
					}
					transact.commit();
				} catch (Exception e) {
					Helper.logException(SuperMainActivity.this, e);
				}
			}

			@Override
			public void doInBackground() {
			}

			@Override
			public void onPostExecute() {

			}
		});
		Helper.executeOnExecutorWrapper(taskExecute1, exService);
	}

	/**
	 * First pops the tagged back-stack entries in the same way as resetFragmentStack. Then it
	 * begins, but does not commit, a replace of the container with the given fragment and tag, and
	 * hides the keyboard.
	 */
	public void setChildFragmentHome(Fragment fm, String tag) {
		try {
			for (int i = 0; i < superfragment.core.size(); i++) {
				if (getSupportFragmentManager().findFragmentByTag("SuperMainActivity" + i) != null) {
					getSupportFragmentManager().popBackStack("SuperMainActivity" + i, FragmentManager.POP_BACK_STACK_INCLUSIVE);
				}
			}
			transact = getSupportFragmentManager().beginTransaction().replace(com.obnomex.cambodia.R.id.layoutFragment, fm, tag);
			Helper.hideSoftKeyboard(this);
		} catch (Exception e) {
			Helper.logException(this, e);
		}
	}


	public void showTabView() {

	}

	public void hideTabView() {

	}

	public void backToHomeScreen() {

	}


	/**
	 * Reads the internal Window styleable array through reflection and asks ActivityInfo's hidden
	 * isTranslucentOrFloating whether the current theme is translucent or floating. Any failure is
	 * printed and treated as false.
	 */
	private boolean isTranslucentOrFloating() {
		boolean isTranslucentOrFloating = false;
		try {
			int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
			final TypedArray ta = obtainStyledAttributes(styleableRes);
			Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
			m.setAccessible(true);
			isTranslucentOrFloating = (boolean) m.invoke(null, ta);
			m.setAccessible(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isTranslucentOrFloating;
	}

	/**
	 * Uses reflection to set the activity's own ActivityInfo screenOrientation to -1, the value of
	 * SCREEN_ORIENTATION_UNSPECIFIED. Returns false, after printing the error, if the field cannot
	 * be reached.
	 */
	private boolean fixOrientation() {
		try {
			Field field = Activity.class.getDeclaredField("mActivityInfo");
			field.setAccessible(true);
			ActivityInfo o = (ActivityInfo) field.get(this);
			o.screenOrientation = -1;
			field.setAccessible(false);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);


		// The fragment manager's fragments, the hometab list and the metab list are each handled
		// in their own try, so a failure in one, such as a null list, does not stop the others. A
		// fragment that appears in more than one of them gets the result more than once.
		try {
			for (Fragment a : getSupportFragmentManager().getFragments()) {
				a.onActivityResult(requestCode, resultCode, data);
			}
		} catch (Exception e) {
		}

		try {
			for (Fragment fm : superfragment.hometab) {
				fm.onActivityResult(requestCode, resultCode, data);
			}
		} catch (Exception e) {

		}

		try {
			for (Fragment fm : superfragment.metab) {
				fm.onActivityResult(requestCode, resultCode, data);
			}
		} catch (Exception e) {

		}
		// EasyImage checks the request code itself. Its callbacks go to whatever listener a
		// fragment has set through setEasyImageListener, and are dropped while none is set.
		EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
			@Override
			public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
				if (easyImageListener != null) {
					easyImageListener.onImagePickerError(e, source, type);
				}
			}

			@Override
			public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
				if (easyImageListener != null) {
					easyImageListener.onImagePicked(imageFile, source, type);
				}
			}

			@Override
			public void onCanceled(EasyImage.ImageSource source, int type) {
				super.onCanceled(source, type);
				if (easyImageListener != null) {
					easyImageListener.onCanceled(source, type);
				}
			}
		});
	}

	@Override
	public SuperRootFragment getReferenceFragment(int pos) {
		SuperRootFragment superRootFragment = null;
		switch (pos) {
			case 0:
				superRootFragment = new HomeTabFragment();
				break;
		}
		return superRootFragment;
	}

	public void setupLanguage() {

	}


	public void logout() {
		// finish is only a request, so the steps below still run. The login flag is cleared, the
		// stored "x-authorization" header is set to "", and "logout" is posted on RxBus for any
		// listeners.
		finish();

		UserInfoManager.getInstance(this).saveIsLogin(false);
		SPHeaderUtils.put(this, "x-authorization", "");
		RxBus.getDefault().post("logout");

	}

	@Subscribe(threadMode = ThreadMode.POSTING)
	public void onMessage(Object msg) {

	}

}
