/*
 * Shows the logged-in member's profile, read from UserSession, and lets the user edit and save it
 * or replace the avatar from the album or camera. onCreate inflates and binds the layout, fills
 * the fields, then locks the phone, ID-number and real-name inputs when the stored values look
 * fixed. Saving reads the inputs, validates them in check, and runs UpdateUserInfoLogic. A true
 * result makes GetUserInfoPresenter refetch the user, and its view callbacks toast and close the
 * screen. Avatar changes go through a dialog, onActivityResult, a file path and UploadTool, whose
 * callback shows the new image and writes its URL into the session model.
 */
package com.syravel.welifeshop.presentation.view.activity.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.component.UserComponent;
import com.syravel.welifeshop.domain.user.UserSession;
import com.syravel.welifeshop.domain.user.logic.UpdateUserInfoLogic;
import com.syravel.welifeshop.external.tool.DialogTool;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.presentation.Navigator;
import com.syravel.welifeshop.presentation.ShowLoadingSubscriber;
import com.syravel.welifeshop.presentation.presenter.GetUserInfoPresenter;
import com.syravel.welifeshop.presentation.view.IGetUserInfoView;
import com.syravel.welifeshop.presentation.view.activity.BaseTitleActivity;
import com.syravel.welifeshop.util.ErrorHandler;
import com.syravel.welifeshop.util.PasswordEncryptionTool;
import com.syravel.welifeshop.util.StringTool;
import com.syravel.welifeshop.util.SystemIntentTool;
import com.syravel.welifeshop.util.UploadTool;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

import moon.android.util.logging.Logger;

public class MemberInfoActivity extends BaseTitleActivity {

	@Bind(R.id.user_realname)
	EditText mUserRealName;

	@Bind(R.id.user_old_password)
	EditText mOldPassword;

	@Bind(R.id.user_id)
	TextView mUserId;

	/**
	 * Container for the save controls. It is made visible when the title bar's 编辑 action is
	 * tapped, and nothing in this class hides it again.
	 */
	@Bind(R.id.user_save_moudle)
	View mOKMoudle;

	@Bind(R.id.user_people_id)
	EditText mPeopleId;

	@Bind(R.id.user_name)
	EditText mUserName;

	@Bind(R.id.user_member_level)
	TextView mMemberLevel;

	@Bind(R.id.user_email)
	EditText mUserEmail;

	@Bind(R.id.user_save)
	Button mUpdateUserInfo;

	@Bind(R.id.user_phone)
	EditText mUserPhone;

	@Bind(R.id.user_changepsw)
	EditText mUserChangePsw;

	@Bind(R.id.user_avatar_image)
	ImageView mAvatarImage;

	@Bind(R.id.user_avatar)
	View mAvatar;

	@Bind(R.id.usermanager_member_info_my_qr)
	View mMyOr;

	@Bind(R.id.user_surepsw)
	EditText mUserSurePsw;

	@Bind(R.id.user_member_out_time)
	TextView mTimeOutSettlement;

	@Bind(R.id.user_password_moudle)
	View mLoginPasswordMoudle;

	@Bind(R.id.usermanager_member_info_level)
	RelativeLayout mGoToVipLevel;

	/**
	 * Created in the constructor, so it exists before onCreate. Its view is attached in onCreate,
	 * and it is used after a successful save to refetch the user.
	 */
	private final GetUserInfoPresenter mGetUserInfoPresenter;

	/**
	 * Kept so the quit option inside the dialog can dismiss it; null until showMyDialog first
	 * runs.
	 */
	private Dialog mUpdateAvatar;// 更新用户头像的弹出框

	private static final String LOG_TAG = "MemberInfoActivity";

	public static Intent getCallingIntent(final Context context) {
		return new Intent(context, MemberInfoActivity.class);
	}

	public MemberInfoActivity() {
		this.mGetUserInfoPresenter = new GetUserInfoPresenter(UserComponent.getUserInfoLogic());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must come before ButterKnife.bind, and bind before inintView, because the
		// bound fields stay null until bind runs.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usermanager_member_info);
		ButterKnife.bind(this);

		setTitleName("我的信息");
		setLineIsShow(false);
		// The listener is attached before anything can call the presenter, so its success and
		// failure callbacks always have a view.
		mGetUserInfoPresenter.setView(new GetUsterInfoListener());

		inintView();
		//判断手机号码是否可以修改
		isCanFixPhone(UserSession.getInstance().getUserModel().getTelphone().trim());
		isCanFixPeopleID(UserSession.getInstance().getUserModel().getIdentityId(), UserSession.getInstance().getUserModel().getNickname());
	}

	private void inintView() {

		// Every value comes from the session's cached user model, not from a new request. Phone
		// and ID number are filled separately because the literal string "null" is treated as
		// absent for them.
		String register_number = UserSession.getInstance().getUserModel()
				.getRegisterNumber();
		String user_name = UserSession.getInstance().getUserModel()
				.getUsername();
		String user_phone = UserSession.getInstance().getUserModel()
				.getTelphone();
		String user_realname = UserSession.getInstance().getUserModel()
				.getNickname();
		String email = UserSession.getInstance().getUserModel().getEmail();
		String people_id = UserSession.getInstance().getUserModel()
				.getIdentityId();
		String level = UserSession.getInstance().getUserModel()
				.getMemberLevel();
		String due_time = UserSession.getInstance().getUserModel()
				.getDue_time();

		mUserId.setText(register_number);
		mUserName.setText(user_name);
		mUserRealName.setText(user_realname);
		mUserEmail.setText(email);
		mMemberLevel.setText(level);
		mTimeOutSettlement.setText(due_time);

		ImageLoaderManager.loaderFromUrl(UserSession.getInstance().getUserModel()
				.getAvatar(), mAvatarImage, R.drawable.common_logo);// 加载头像图片

		// 电话已绑定时才显示
		checkTelphoneAndbandTelphone(user_phone);
		// 身份证已绑定时才显示
		if (!TextUtils.isEmpty(people_id) && !people_id.equals("null")) {
			Logger.debug(LOG_TAG, "身份证不为空，且不等于null");
			mPeopleId.setText(people_id);
		}
		mAvatar.setOnClickListener(new onClickListener());
		mUpdateUserInfo.setOnClickListener(new onClickListener());
		mGoToVipLevel.setOnClickListener(new onClickListener());
		mMyOr.setOnClickListener(new onClickListener());

		super.setBackListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Starts in view mode, with the 编辑 action shown in the title bar.
		setRigthTextByNor();
	}

	/**
	 * Puts 编辑 in the title bar. Tapping it shows the save controls and calls setRigthTextByEdit,
	 * which blanks the right text with no listener, so the action works once until a successful
	 * save calls this method again.
	 */
	public void setRigthTextByNor() {

		setRightText("编辑", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mOKMoudle.setVisibility(View.VISIBLE);
				setRigthTextByEdit();
			}
		});
	}

	public void setRigthTextByEdit() {
		setRightText("", null);
	}

	/**
	 * 电话号码不为空且不是"null"时，显示到电话输入框
	 */
	private void checkTelphoneAndbandTelphone(String phone) {
		if (!TextUtils.isEmpty(phone) && !phone.equals("null")) {
			Logger.debug(LOG_TAG, "电话号码不等于null，绑定");
			mUserPhone.setText(phone);
		}
	}

	/**
	 * Example: "" leaves the field editable; "12****78" contains '*' characters, so the field is
	 * disabled; "12345678" contains none, so it stays editable.
	 */
	private void isCanFixPhone(String tel) {
		if (TextUtils.isEmpty(tel)) {
			//如果电话不存在，可以修改
			mUserPhone.setEnabled(true);
		} else {
			//如果存在某标志符号，那么就不可修改，反之，可以修改
			if (StringTool.getCharNumber(tel, '*') >= 1) {
				mUserPhone.setEnabled(false);
			} else {
				mUserPhone.setEnabled(true);
			}
		}
	}

	/**
	 * Real name and ID number are locked together. Both stay editable unless a real name exists
	 * and the ID number is neither empty nor "null".
	 */
	private void isCanFixPeopleID(String peopleId, String userName) {
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(peopleId) || peopleId.equals("null")) {
			mPeopleId.setEnabled(true);
			mUserRealName.setEnabled(true);
		} else {
			mPeopleId.setEnabled(false);
			mUserRealName.setEnabled(false);
		}

	}

	/**
	 * All values are trimmed. The new and confirmation passwords go through PasswordEncryptionTool
	 * before they are compared, while the old password is sent as typed. Only changePsw is sent;
	 * surePsw serves only the equality check.
	 */
	private void updateUserInfo() {
		String userName = mUserName.getText().toString().trim();
		String realName = mUserRealName.getText().toString().trim();
		String phone = mUserPhone.getText().toString().trim();
		String email = mUserEmail.getText().toString().trim();
		String changePsw = PasswordEncryptionTool.encryption(mUserChangePsw.getText()
				.toString().trim());
		String surePsw = PasswordEncryptionTool.encryption(mUserSurePsw.getText().toString()
				.trim());
		String oldPsw = mOldPassword.getText().toString().trim();
		String peopleID = mPeopleId.getText().toString().trim();

		// Phone, email and ID number are not validated here; they are sent as entered.
		if (check(userName, realName, phone, surePsw, changePsw, email)){

			UpdateUserInfoLogic updateUserInfoLogic = UserComponent.getUpdateUserInfoLogic();
			// All parameters are Strings, so the argument order (phone first, new password third)
			// must match setParams exactly.
			updateUserInfoLogic.setParams(phone, userName, changePsw, realName, email, oldPsw, peopleID);
			updateUserInfoLogic.execute(new UpdateUserInfoSubscriber(this));
		}

	}
	private class UpdateUserInfoSubscriber extends ShowLoadingSubscriber<Boolean> {
		public UpdateUserInfoSubscriber(Context context) {
			super(context);
		}

		@Override
		public void onCompleted1() {
		}

		@Override
		public void onError1(Throwable error) {
			ErrorHandler.toastShort(MemberInfoActivity.this, error.getMessage());
		}

		@Override
		public void onNext1(Boolean updateResult) {

			// On true, the screen returns to view mode and the user is refetched.
			// GetUsterInfoListener then closes the activity whichever way the refetch ends.
			if (updateResult) {
				setRigthTextByNor();
				mGetUserInfoPresenter.updateUserInfo();// 重新获取用户信息
			} else {
				Toast.makeText(MemberInfoActivity.this, "保存失败！", Toast.LENGTH_SHORT).show();
			}
		}
	}
	/**
	 * Checks run in a fixed order, and only the first failure is toasted: password mismatch, then
	 * empty user name, then empty real name. Example: matching passwords with an empty user name
	 * show 用户名不能为空 and return false.
	 */
	private boolean check(final String userName, final String realName, final String phone,
			final String surePws, final String changePsw,final String userEmail) {
		boolean result = false;

		if (!surePws.equals(changePsw)) {
			ErrorHandler.toastShort(this, getString(R.string.user_password_no_same));
		} else if (TextUtils.isEmpty(userName)) {
			ErrorHandler.toastShort(this, "用户名不能为空");
		} else if (TextUtils.isEmpty(realName)) {
			ErrorHandler.toastShort(this, "真实姓名不能为空");
		} else {
			result = true;
		}

		return result;
	}

	/**
	 * Dispatches clicks by view id; ids not listed fall through without action. A new instance is
	 * made for each view, but it holds no state.
	 */
	private class onClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Navigator navigator;
			switch (v.getId()) {
				case R.id.usermanager_member_info_level:
					navigator = new Navigator();
					navigator.navigateToVIPLevelExplain(MemberInfoActivity.this);
					break;

				case R.id.user_avatar:
					showMyDialog();
					break;
				case R.id.user_save:
					updateUserInfo();
					break;


				case R.id.usermanager_member_info_my_qr:
					navigator = new Navigator();
					navigator.navigateToMyQr(MemberInfoActivity.this);
					break;

			}
		}
	}

	/**
	 * Stores the dialog so its quit option can dismiss it. The album and camera options leave it
	 * open.
	 */
	public void showMyDialog() {
		View view = getDialogContextView();
		mUpdateAvatar = DialogTool.getViewDialog(this, view);
	}

	private View getDialogContextView() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.usermanager_member_info_dialog_upload_avatar, null);
		TextView localFrame = (TextView) view
				.findViewById(R.id.usermanager_member_info_dialog_upload_avatar_local_frame);
		TextView camera = (TextView) view
				.findViewById(R.id.usermanager_member_info_dialog_upload_avatar_camera);
		TextView quit = (TextView) view.findViewById(R.id.usermanager_member_info_dialog_upload_avatar_quit);

		localFrame.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SystemIntentTool.getImageFromAlbum(MemberInfoActivity.this);
			}
		});

		camera.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SystemIntentTool.getImageFromCamera(MemberInfoActivity.this);
			}
		});

		quit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mUpdateAvatar != null) {
					mUpdateAvatar.dismiss();
				}
			}
		});

		return view;
	}

	/**
	 * Request code 0 goes to the album handler and 1 to the camera handler. A null data intent
	 * skips both, so a result without an intent does nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			switch (requestCode) {
				case 0:
					ImageFromAlbum(data);
					break;
				case 1:
					cameraResult(resultCode, data);
					break;
			}
		}
	}

	/**
	 * Resolves the picked image's URI to a file path and uploads that file. The callback is
	 * registered on UploadTool before uploadFile is called, so the result reaches this activity.
	 */
	private void ImageFromAlbum(Intent data) {
		Uri uri = data.getData();
		// MediaStore.Images.Media.DATA用来根据照片资源的Uri路径获取文件
		String file = changeUriToPath(uri);
		if (file == null) {
			Logger.debug(LOG_TAG, "无法获取图片路径");
			return;
		}
		UploadTool.setUploadFileResult(new uploadResult());
		UploadTool.uploadFile(new File(file), this);
	}

	/**
	 * Queries the media provider for the DATA column of the URI and reads the first row.
	 * managedQuery ties the cursor to the activity's lifecycle.
	 */
	private String changeUriToPath(Uri uri) {
		String[] proj = {MediaStore.Images.Media.DATA};
		// 好像是android多媒体数据库的封装接口，具体的看Android文档
		Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);
		// 按我个人理解 这个是获得用户选择的图片的索引值
		int actual_image_column_index = actualimagecursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

		// 将光标移至开头 ，这个很重要，不小心很容易引起越界
		actualimagecursor.moveToFirst();
		// 最后根据索引值获取图片所在sd卡的路径
		String img_path = actualimagecursor
				.getString(actual_image_column_index);
		return img_path;
	}

	@SuppressLint("SdCardPath")
	private void cameraResult(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			if (checkSDCard()) {
				Bitmap bm = getBitmapByIntent(data);
				String fileDir = createFileDirAndGetImageFilePath();

				if (saveFile(fileDir, bm)) {
					UploadTool.setUploadFileResult(new uploadResult());
					UploadTool.uploadFile(new File(fileDir), this);
				} else {
					Logger.debug("MemberInfoActivity","文件保存失败");
				}
			} else {
				Logger.debug("MemberInfoActivity","sd卡不可用");
			}
		} else {
			Logger.debug("MemberInfoActivity","拍照失败");
		}
	}

	private boolean checkSDCard() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	private Bitmap getBitmapByIntent(Intent data) {
		Bitmap bm = (Bitmap) data.getExtras().get("data");
		return bm;
	}

	@SuppressLint("SdCardPath")
	private String createFileDirAndGetImageFilePath() {
		// If the directory cannot be created, saveFile later fails to open the path and returns
		// false.
		File mediaStorageDir = new File("/sdcard/myImage/");

		if (!mediaStorageDir.exists()) {
			mediaStorageDir.mkdirs();
		}
		// Names the file from the current time in yyyyMMdd_hhmmss, where hh is the 12-hour clock
		// with no AM/PM marker. Two photos taken in the same second map to the same path, and the
		// later one overwrites the earlier.
		String timeStamp = DateFormat.format("yyyyMMdd_hhmmss",
				Calendar.getInstance(Locale.CHINA)).toString();
		String mImageName = timeStamp + ".jpg";
		String imageFilePath = "/sdcard/myImage/" + mImageName;

		return imageFilePath;
	}

	/**
	 * Returns true once the stream opens and compress runs at JPEG quality 100. Returns false if
	 * the path cannot be opened or if flush or close throws. The stream is closed in finally even
	 * when compress throws.
	 */
	private boolean saveFile(String fileDir, Bitmap bm) {
		FileOutputStream fos = null;
		boolean result = false;

		try {
			fos = new FileOutputStream(fileDir);
			bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			result = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.flush();
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
					result = false;
				}
			}
		}

		return result;
	}

	/**
	 * On success, the new URL is loaded into the avatar view and stored in the session user model,
	 * so later readers of UserSession see it. On failure, the error text is toasted.
	 */
	private class uploadResult implements UploadTool.IUploadFileResult {
		@Override
		public void updateSuccess(String fileURL) {
			showToastMessage(MESSAGE_UPLOAD_SUCCESS);
			ImageLoaderManager.loaderFromUrl(fileURL, mAvatarImage, R.drawable.common_logo);
			UserSession.getInstance().getUserModel().setAvatar(fileURL);// 上传成功，同步更新会话中的头像地址
		}

		@Override
		public void updateFailed(String errorInfo) {
			showToastMessage(errorInfo);
		}
	}

	/**
	 * Receives the outcome of the refetch started after a successful save. Both outcomes close the
	 * activity because the save itself already succeeded, and onFailed says so in its toast.
	 */
	private class GetUsterInfoListener implements IGetUserInfoView {

		@Override
		public void onSuccess() {
			Toast.makeText(MemberInfoActivity.this, "保存成功！", Toast.LENGTH_SHORT).show();
			MemberInfoActivity.this.finish();
		}

		@Override
		public Context context() {
			return MemberInfoActivity.this;
		}

		@Override
		public void onFailed(String errorMsg) {
			MemberInfoActivity.this.showToastMessage("保存成功！,更新用户信息失败！");
			MemberInfoActivity.this.finish();
		}

	}

	/**
	 * Toast text that uploadResult shows after an avatar upload succeeds.
	 */
	private static final String MESSAGE_UPLOAD_SUCCESS = "上传成功";
}
