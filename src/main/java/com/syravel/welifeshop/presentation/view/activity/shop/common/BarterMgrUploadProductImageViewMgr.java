/*
 * Manages three image-upload slots for a barter product form. createView inflates a container and
 * fills it with three UploadProductImageView components, each with a hint label. Tapping a slot
 * stores it in the shared static mClickUploadImage and opens a chooser dialog. The hosting
 * activity must pass its activity result to uploadUserSelectImage, which turns the picked image
 * into a file and hands it to that slot for upload; on success the slot keeps the returned server
 * address and shows the image. The combination methods read the three addresses back,
 * setDefaultImage restores them, and createView must run before any method that touches the slots.
 */
package com.syravel.welifeshop.presentation.view.activity.shop.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syravel.welifeshop.R;
import com.syravel.welifeshop.external.tool.Base64Utils;
import com.syravel.welifeshop.external.tool.DialogTool;
import com.syravel.welifeshop.external.view.ImageLoaderManager;
import com.syravel.welifeshop.util.ErrorHandler;
import com.syravel.welifeshop.util.SystemIntentTool;
import com.syravel.welifeshop.util.UploadBarterPictureTool;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import moon.android.util.logging.Logger;

public class BarterMgrUploadProductImageViewMgr {
	/* 定义 TAG */
	public static final String TAG_LOG = "BarterMgrUploadProductImageViewMgr";
	private static final String LOG_TAG = null;

	private UploadProductImageView mMainUploadImage, mSecondUploadImage,
			mThirdUploadImage;
	private ViewGroup mViewGroup1, mViewGroup2, mViewGroup3;
	private View mView;
	/**
	 * Slot the user tapped most recently; being static, it is shared by every manager instance, so
	 * an incoming activity result goes to whichever slot was tapped last, even one owned by
	 * another manager.
	 */
	static UploadProductImageView mClickUploadImage;
	/**
	 * Hint labels for the three slots, read by index 0, 1 and 2 in createView.
	 */
	private List<String> mImageViewHintText = new ArrayList<String>();
	private Activity mActivity;

	public BarterMgrUploadProductImageViewMgr(Activity activity) {
		mActivity = activity;
	}

	public void setImageViewHintText(List<String> imageViewHintText) {
		// Keeps the caller's list object itself, so the defaults createView may append are added
		// to that same list.
		this.mImageViewHintText = imageViewHintText;
	}

	/**
	 * 
	 * @param groupIsEnable
	 * @Title: BarterMgrUploadProductImageViewMgr.java
	 * @Package com.syravel.welifeshop.presentation.view.activity.shop.common
	 * @Description: 这个方法用来当点击按钮后就不让用户再操作图片
	 */
	public void setGroupIsEnable(Boolean groupIsEnable) {
		// Only the main slot is null-checked, because createView assigns all three slots together.
		if (this.mMainUploadImage != null) {
			this.mMainUploadImage.setImageViewIsCanEnable(groupIsEnable);
			this.mSecondUploadImage.setImageViewIsCanEnable(groupIsEnable);
			this.mThirdUploadImage.setImageViewIsCanEnable(groupIsEnable);
		}
	}

	public View createView() {
		mView = LayoutInflater.from(mActivity).inflate(
				R.layout.shop_layout_barter_mgr_uplaod_product_image_mgr, null);
		this.mViewGroup1 = (ViewGroup) this.mView
				.findViewById(R.id.shop_layout_barter_mgr_uplaod_product_image_mgr_context1);
		this.mViewGroup2 = (ViewGroup) this.mView
				.findViewById(R.id.shop_layout_barter_mgr_uplaod_product_image_mgr_context2);
		this.mViewGroup3 = (ViewGroup) this.mView
				.findViewById(R.id.shop_layout_barter_mgr_uplaod_product_image_mgr_context3);

		// Any list whose size is not exactly three gets three default hints appended; a caller
		// list of two entries grows to five, and the slots then take entries 0 to 2, so the third
		// slot gets the first default.
		if (this.mImageViewHintText.size() != 3) {
			this.mImageViewHintText.add("主图");
			this.mImageViewHintText.add("商品详情");
			this.mImageViewHintText.add("商品详情");
		}

		this.mMainUploadImage = new UploadProductImageView(this.mActivity,
				this.mImageViewHintText.get(0));
		this.mSecondUploadImage = new UploadProductImageView(this.mActivity,
				this.mImageViewHintText.get(1));
		this.mThirdUploadImage = new UploadProductImageView(this.mActivity,
				this.mImageViewHintText.get(2));

		this.mViewGroup1.addView(this.mMainUploadImage.getView());
		this.mViewGroup2.addView(this.mSecondUploadImage.getView());
		this.mViewGroup3.addView(this.mThirdUploadImage.getView());

		return this.mView;
	}

	/**
	 * Expects the Base64 JSON produced by combinationUrlAddressList; slots whose decoded address
	 * is empty keep their placeholder image.
	 */
	public void setDefaultImage(String combinationUrlAddressList) {
		UploadProductImageObject imageObject = UploadProductImageObject
				.decodeUrlAddressJson(combinationUrlAddressList);
		if (!TextUtils.isEmpty(imageObject.firstImage))
			this.mMainUploadImage.setUserSelectImage(imageObject.firstImage);
		if (!TextUtils.isEmpty(imageObject.secondImage))
			this.mSecondUploadImage.setUserSelectImage(imageObject.secondImage);
		if (!TextUtils.isEmpty(imageObject.thirdImage))
			this.mThirdUploadImage.setUserSelectImage(imageObject.thirdImage);
	}

	public void uploadUserSelectImage(int requestCode, int resultCode,
			Intent data) {
		// Request code 0 is handled as an album pick and 1 as a camera capture; other codes are
		// ignored, and only the camera branch is given resultCode.
		switch (requestCode) {
		case 0:
			ImageFromAlbum(data);
			break;
		case 1:
			cameraResult(resultCode, data);
			break;

		default:
			break;
		}
	}

	private void ImageFromAlbum(Intent data) {
		// Resolves the picked content Uri to a file path so it can be uploaded as a File.
		Uri fileUri = data.getData();
		String path = changeUriToPath(fileUri);

		// 上传图片
		if (BarterMgrUploadProductImageViewMgr.mClickUploadImage != null) {
			BarterMgrUploadProductImageViewMgr.mClickUploadImage
					.upLoadImage(new File(path));
		}
	}

	private String changeUriToPath(Uri uri) {
		// Reads the MediaStore DATA column of the first row the query returns and uses it as the
		// image's file path.
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor actualImageCursor = this.mActivity.managedQuery(uri, proj, null,
				null, null);
		int actual_image_column_index = actualImageCursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		actualImageCursor.moveToFirst();
		String img_path = actualImageCursor
				.getString(actual_image_column_index);
		return img_path;
	}

	/**
	 * 处理上传相片的结果
	 * 
	 * @param resultCode
	 * @param data
	 */
	@SuppressLint("SdCardPath")
	private void cameraResult(int resultCode, Intent data) {
		// Steps run in this order: the capture result, SD card availability, the bitmap from the
		// extras, the timestamped path, the saved JPEG, and only then the upload; any failed step
		// logs and returns early.
		if (resultCode != Activity.RESULT_OK) {
			Logger.debug(LOG_TAG, "拍照失败");
			return;
		}
		if (!checkSDCard()) {
			Logger.debug(LOG_TAG, "sd卡不可用");
			return;
		}
		Bitmap bitmap = getBitmapByIntent(data);
		String filePath = createFileDirAndGetImageFilePath();

		if (!saveFile(filePath, bitmap)) {
			Logger.debug(LOG_TAG, "文件保存失败");
			return;
		}
		// 上传图片
		if (BarterMgrUploadProductImageViewMgr.mClickUploadImage != null) {
			BarterMgrUploadProductImageViewMgr.mClickUploadImage
					.upLoadImage(new File(filePath));
		}

	}

	/**
	 * 检查Sd卡是否可用
	 * 
	 * @return
	 */
	private boolean checkSDCard() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * 从摄像Intent里获取图片使用的Bitmap
	 * 
	 * @param intent
	 * @return
	 */
	private Bitmap getBitmapByIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		// The camera intent's "data" extra holds the captured Bitmap.
		Bitmap bitmap = (Bitmap) extras.get("data");
		return bitmap;
	}

	@SuppressLint("SdCardPath")
	private String createFileDirAndGetImageFilePath() {
		/* 此处路径写死 */
		File path = new File("/sdcard/myImage/");
		path.mkdirs();
		/* 命名图片名称 */
		DateFormat dateFormat = new DateFormat();
		// The pattern's hh is the 12-hour field, so a photo taken at 14:05:09 gets a name ending
		// in _020509.jpg, and two shots within the same second get the same name.
		String filename = dateFormat.format("yyyyMMdd_hhmmss",
				Calendar.getInstance(Locale.CHINA))
				+ ".jpg";
		String filePath = "/sdcard/myImage/" + filename;
		return filePath;
	}

	/**
	 * 处理相片保存
	 * 
	 * @param filePath
	 * @return
	 */
	private boolean saveFile(String filePath, Bitmap bitmap) {
		// Writes the bitmap as a JPEG at quality 100 to filePath. The true from the try block is
		// still followed by the finally block, and a failure there to flush or close returns false
		// in its place. A FileNotFoundException falls through to the final false.
		FileOutputStream outputStream = null;
		try {
			outputStream = new FileOutputStream(filePath);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			try {
				if (outputStream != null) {
					outputStream.flush();
					outputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}

	/**
	 * 
	 * @Title: BarterMgrUploadProductImageViewMgr.java
	 * @Package com.syravel.welifeshop.presentation.view.activity.shop.common
	 * @Description: 这个方法是用来组合图片的上传地址，转为json后再用base64编码
	 */
	public String combinationUrlAddressList() {
		// Returns "" when the main slot has no address; otherwise returns Base64 JSON holding all
		// three addresses, with "" for any empty slot.
		UploadProductImageObject productImageObject = new UploadProductImageObject();
		if (TextUtils.isEmpty(this.mMainUploadImage.imageServiceAddress))
			return "";
		productImageObject.firstImage = this.mMainUploadImage.imageServiceAddress;
		productImageObject.secondImage = this.mSecondUploadImage.imageServiceAddress;
		productImageObject.thirdImage = this.mThirdUploadImage.imageServiceAddress;

		return productImageObject.createJson();
	}
	

	/**
	 * Uses the same main-slot guard, then joins the non-empty addresses with commas; if the main
	 * slot is "a", the second is empty and the third is "c", the result is "a,c", with no trailing
	 * comma because the last element is appended bare.
	 */
	public String combinationUrlAddressListByXiaHuaXian() {
		UploadProductImageObject productImageObject = new UploadProductImageObject();
		if (TextUtils.isEmpty(this.mMainUploadImage.imageServiceAddress))
			return "";
		List<String> images = new ArrayList<String>();
		productImageObject.firstImage = this.mMainUploadImage.imageServiceAddress;
		productImageObject.secondImage = this.mSecondUploadImage.imageServiceAddress;
		productImageObject.thirdImage = this.mThirdUploadImage.imageServiceAddress;

		if (!TextUtils.isEmpty(productImageObject.firstImage))
			images.add(productImageObject.firstImage);
		if (!TextUtils.isEmpty(productImageObject.secondImage))
			images.add(productImageObject.secondImage);
		if (!TextUtils.isEmpty(productImageObject.thirdImage))
			images.add(productImageObject.thirdImage);

		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < images.size(); i++) {
			if(i >= images.size() - 1)
				sb.append(images.get(i));
			else
				sb.append(images.get(i) + ",");
		}

		return sb.toString();
	}

	/**
	 * Gson maps these field names to the JSON keys, so renaming a field changes the encoded format
	 * and the decoding of stored values.
	 */
	public static class UploadProductImageObject {
		public String firstImage = "";
		public String secondImage = "";
		public String thirdImage = "";

		public static UploadProductImageObject decodeUrlAddressJson(
				String combinationUrlAddressList) {
			String serviceReturnAddress = Base64Utils
					.decryptBASE64(combinationUrlAddressList);
			Logger.debug(TAG_LOG, "serviceReturnAddress:"
					+ serviceReturnAddress);
			Gson gson = new Gson();
			UploadProductImageObject object = null;
			// When Gson returns null, as it does for empty JSON text, an object with three empty
			// strings takes its place, so callers never receive null.
			object = (UploadProductImageObject) gson.fromJson(
					serviceReturnAddress, UploadProductImageObject.class);
			if (object == null)
				object = new UploadProductImageObject();
			return object;
		}

		/**
		 * 这个方法不允许有空的。
		 * 
		 * @Title: BarterMgrUploadProductImageViewMgr.java
		 * @Package
		 *          com.syravel.welifeshop.presentation.view.activity.shop.common
		 */
		public String createJson() {
			// Null fields become "" because Gson leaves out null fields by default, and this keeps
			// all three keys in the output.
			if (TextUtils.isEmpty(this.secondImage))
				this.secondImage = "";
			if (TextUtils.isEmpty(this.thirdImage))
				this.thirdImage = "";
			/* 先转为json格式 */
			Gson gson = new Gson();
			String gsonString = gson.toJson(this);
			Logger.debug(TAG_LOG, gsonString);
			/* 再把json格式base64格式 */
			return Base64Utils.encode(gsonString).trim();
		}
	}

	/**
	 * 一个UploadProductImageView就是一个上传图片的组件，重复利用，固用内部类封装起来。
	 * 
	 */
	public static class UploadProductImageView {
		/* 默认图像及事件图像 */
		ImageView mUploadImage, mDeleteUploadImage;
		private TextView mTextHint;
		private View mView;
		Activity mContext;
		Dialog mUpdateAvatar;
		/**
		 * Stays null until an upload succeeds or a default is set; it becomes "" after a delete
		 * and is read by the manager's combination methods.
		 */
		public String imageServiceAddress;
		private String mTextHintString;

		public UploadProductImageView(Activity context) {
			this.mContext = context;
			createView();
		}

		/**
		 * 设置image的按钮是否可用
		 * 
		 * @param imageViewIsCanEnable
		 * @Title: BarterMgrUploadProductImageViewMgr.UploadProductImageView
		 *         .java
		 * @Package
		 *          com.syravel.welifeshop.presentation.view.activity.shop.common
		 */
		public void setImageViewIsCanEnable(Boolean imageViewIsCanEnable) {
			// Only the add image is toggled; the delete button stays clickable.
			this.mUploadImage.setEnabled(imageViewIsCanEnable);
		}

		public UploadProductImageView(Activity context, String textHint) {
			this.mContext = context;
			this.mTextHintString = textHint;
			createView();
		}

		public View getView() {
			return this.mView;
		}

		private void createView() {
			this.mView = LayoutInflater.from(this.mContext).inflate(
					R.layout.common_layout_upload_image, null);
			this.mUploadImage = (ImageView) this.mView
					.findViewById(R.id.common_layout_upload_image_show_upload_image);
			this.mDeleteUploadImage = (ImageView) this.mView
					.findViewById(R.id.common_layout_upload_image_delete_upload_image);
			this.mTextHint = (TextView) this.mView
					.findViewById(R.id.common_layout_upload_image_delete_upload_text);

			if (!TextUtils.isEmpty(this.mTextHintString))
				this.mTextHint.setText(this.mTextHintString);

			this.mUploadImage.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Records this slot in the shared field before opening the dialog, so the
					// later activity result is uploaded to it.
					mClickUploadImage = UploadProductImageView.this;
					showUploadImageDialog();
				}
			});

			this.mDeleteUploadImage.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Puts back the placeholder, clears the address and hides the delete button;
					// deleting the main slot makes both combination methods return "".
					mUploadImage
							.setImageResource(R.drawable.shop_activity_barter_mgr_fill_shop_info_upload_add);
					imageServiceAddress = "";
					mDeleteUploadImage.setVisibility(View.GONE);
				}
			});
		}

		final void showUploadImageDialog() {
			View view = getDialogContextView();
			// The dialog is kept so the option handlers can dismiss it.
			this.mUpdateAvatar = DialogTool.getViewDialog(this.mContext, view);
		}

		private View getDialogContextView() {
			View view = LayoutInflater.from(this.mContext).inflate(
					R.layout.usermanager_member_info_dialog_upload_avatar, null);
			TextView localFrame = (TextView) view
					.findViewById(R.id.usermanager_member_info_dialog_upload_avatar_local_frame);
			TextView camera = (TextView) view
					.findViewById(R.id.usermanager_member_info_dialog_upload_avatar_camera);
			TextView quit = (TextView) view
					.findViewById(R.id.usermanager_member_info_dialog_upload_avatar_quit);
			/* 注掉相机的选项，只留一个相册的选项 */
			camera.setVisibility(View.GONE);
			localFrame.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mUpdateAvatar != null)
						mUpdateAvatar.dismiss();
					SystemIntentTool.getImageFromAlbum(mContext);
				}

			});
			camera.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					SystemIntentTool.getImageFromCamera(mContext);
				}

			});
			quit.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mUpdateAvatar != null)
						mUpdateAvatar.dismiss();
				}

			});

			return view;
		}

		public void upLoadImage(File file) {
			// The callback is registered before the upload starts, so the result is delivered to
			// this slot's uploadResult.
			UploadBarterPictureTool
					.setUploadFileResult(new uploadResult());
			UploadBarterPictureTool.updateBarterProductImage(file, mContext);
		}

		public void setUserSelectImage(String imageURL) {
			// Stores the address, loads it into the slot's image and shows the delete button;
			// upload success and setDefaultImage both use this method.
			this.imageServiceAddress = imageURL;
			ImageLoaderManager.loaderFromUrl(
					this.imageServiceAddress, this.mUploadImage);
			this.mDeleteUploadImage.setVisibility(View.VISIBLE);
		}

		private class uploadResult implements UploadBarterPictureTool.IUploadFileResult {

			@Override
			public void updateSuccess(String imageURL) {
				setUserSelectImage(imageURL);
			}

			@Override
			public void updateFailed(String errorInfo) {
				// On failure the slot's address and image stay as they were, and only a long toast
				// with the error text is shown.
				ErrorHandler.toastLong(mContext, "上传图片失败:"
						+ errorInfo);
			}
		}
	}
}
