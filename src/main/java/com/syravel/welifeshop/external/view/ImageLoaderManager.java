/*
 * Wraps the Universal Image Loader singleton. init configures it once with caches and thread
 * settings and records the placeholder drawable. The loader methods build display options on each
 * call and pass them to displayImage. The shared sDefaultDisplayDrawableId feeds the placeholders
 * of loaderFromUrl, loaderFromDrawable and loadBigImage, so init or setDefaultDisplayDrawableId
 * should run first; until then it holds -1. The library singleton must be initialised before any
 * display call.
 */
package com.syravel.welifeshop.external.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.syravel.welifeshop.external.R;

import java.io.File;

public class ImageLoaderManager {
	
	private static int sDefaultDisplayDrawableId=-1;
	
	public static void setDefaultDisplayDrawableId(int defaultDisplayDrawableId) {
		// Zero or negative ids fall back to this module's default_display_image drawable.
		if(defaultDisplayDrawableId<=0){
			sDefaultDisplayDrawableId=R.drawable.default_display_image;
		}else{
			sDefaultDisplayDrawableId=defaultDisplayDrawableId;
		}
	}
	
	/**
	 * 从url加载图片
	 * @param url
	 * @param imageView
	 */
	public static void loaderFromUrl(String url, ImageView imageView){
		ImageLoader.getInstance().displayImage(url, imageView, getDisplayImageOptions());
	}
	
	/**
	 * 从url加载图片
	 * @param url
	 * @param imageView
	 * @param imageFailed 没有图片的时候覆盖ImageView显示的图片
	 */
	public static void loaderFromUrl(String url, ImageView imageView, int imageFailed){
		// Uses one caller-given drawable for the loading, empty-URI and failed states instead of
		// the shared default.
		DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(imageFailed) // 加载图片时的图片  
		.showImageForEmptyUri(imageFailed)  // 没有图片资源时的默认图片  
		.showImageOnFail(imageFailed)  // 加载失败时的图片  
		.cacheInMemory(true) // 启用内存缓存  
		.cacheOnDisk(true) // 启用外存缓存  
		.bitmapConfig(Bitmap.Config.RGB_565)  
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)  
		.build(); 
		ImageLoader.getInstance().displayImage(url, imageView, displayImageOptions);
	}
	
	/**
	 * 从drawable加载图片
	 * @param drawableId
	 * @param imageView
	 */
	public static void loaderFromDrawable(int drawableId, ImageView imageView){
		ImageLoader.getInstance().displayImage("drawable://"+drawableId, imageView, getDisplayImageOptions());
	}
	
	public static void init(Context context, int defaultDisplayDrawableId){
		initImageLoader(context);
		setDefaultDisplayDrawableId(defaultDisplayDrawableId);
	}
	
	/**
	 * Built fresh on each call, so a later change to sDefaultDisplayDrawableId takes effect.
	 * RGB_565 stores 2 bytes per pixel instead of 4, and IN_SAMPLE_POWER_OF_2 decodes at a
	 * power-of-two subsample of the full size.
	 */
	private static DisplayImageOptions getDisplayImageOptions(){
		DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(sDefaultDisplayDrawableId) // 加载图片时的图片  
		.showImageForEmptyUri(sDefaultDisplayDrawableId)  // 没有图片资源时的默认图片  
		.showImageOnFail(sDefaultDisplayDrawableId)  // 加载失败时的图片  
		.cacheInMemory(true) // 启用内存缓存  
		.cacheOnDisk(true) // 启用外存缓存  
		.bitmapConfig(Bitmap.Config.RGB_565)  
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)  
		.build(); 
		return displayImageOptions;
	}
	
	/**
	 * 加载大图图片
	 * @param uri
	 * @param imageView
	 */
	public static void loadBigImage(String uri,ImageView imageView){
		// Has no loading placeholder, and ImageScaleType.NONE decodes at full resolution without
		// subsampling, so large images cost more memory than they do through loaderFromUrl.
		DisplayImageOptions bigimageOptions = new DisplayImageOptions.Builder()  
		.showImageForEmptyUri(sDefaultDisplayDrawableId)  // 没有图片资源时的默认图片  
		.showImageOnFail(sDefaultDisplayDrawableId)  // 加载失败时的图片  
		.cacheInMemory(true) // 启用内存缓存  
		.cacheOnDisk(true) // 启用外存缓存  
		.bitmapConfig(Bitmap.Config.RGB_565)  
		.imageScaleType(ImageScaleType.NONE)  
		.build(); 
		ImageLoader.getInstance().displayImage(uri, imageView, bigimageOptions);
	}
	
	public static DisplayImageOptions createDisplayImageOptions(
			int EmptyUriImage, int OnFailImage) {
		// Only builds the options; the caller passes them to displayImage itself.
		DisplayImageOptions imageOptions = null;
		imageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(EmptyUriImage) // 没有图片资源时的默认图片
				.showImageOnFail(OnFailImage) // 加载失败时的图片
				.cacheInMemory(true) // 启用内存缓存
				.cacheOnDisk(true) // 启用外存缓存
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
		return imageOptions;
	}
	
	private static  void initImageLoader(Context context) {  
		// Disk cache files live under imageCache in the app's internal files directory, named by
		// an MD5 hash of the URI.
		File cacheDir = new File(context.getFilesDir(), "imageCache");
		// LIFO makes the most recently requested image load first. The memory cache is an LRU of 2
		// * 1024 * 1024 = 2097152 bytes, and denyCacheImageMultipleSizesInMemory keeps one decoded
		// size per URI.
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context)  
		.memoryCacheExtraOptions(800, 800) // default = device screen dimensions  
		.threadPoolSize(5)  
		.threadPriority(Thread.NORM_PRIORITY-1)  
		.memoryCache(new LruMemoryCache(2 * 1024 * 1024))  
		.memoryCacheSize(2 * 1024 * 1024)  
		.diskCache(new UnlimitedDiscCache(cacheDir ))  
		.diskCacheSize(25 * 1024 * 1024)  
		.denyCacheImageMultipleSizesInMemory()  
		.imageDownloader(new BaseImageDownloader(context)) // default  
		.imageDecoder(new BaseImageDecoder(false)) // default
		.tasksProcessingOrder(QueueProcessingType.LIFO)
		.defaultDisplayImageOptions(DisplayImageOptions.createSimple()) // default
		.diskCacheFileNameGenerator(new Md5FileNameGenerator()) 
		.writeDebugLogs();
		// Initialize ImageLoader with configuration.  
		ImageLoader.getInstance().init(config.build());  
	}
	
}
