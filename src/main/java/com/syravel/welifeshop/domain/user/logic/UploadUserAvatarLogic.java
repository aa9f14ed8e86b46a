/*
 * Uploads a user avatar as a name, Base64 content and checksum. Three setParams overloads fill
 * those fields from a File, a Bitmap, or ready-made strings. The build forwards the fields without
 * validation. The checksum differs by source: an MD5 of the Base64 text for a file, the text's
 * length for a bitmap, or the caller's value as given.
 */
package com.syravel.welifeshop.domain.user.logic;

import android.graphics.Bitmap;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.user.repository.UserDataRepository;
import com.syravel.welifeshop.domain.util.BitmapFileAndBase64Conversion;
import com.syravel.welifeshop.domain.util.Md5Tool;

import java.io.File;

import rx.Observable;

public class UploadUserAvatarLogic extends BaseUserLogic {

    private String mFileName;
    private String mFileContent;
    private String mChecksum;

    public UploadUserAvatarLogic(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserDataRepository userDataRepository) {
        super(threadExecutor, postExecutionThread, userDataRepository);
    }



    /**
     * Reading a File sets the name first, then Base64-encodes the file content, then computes the
     * MD5 of that Base64 text, not of the raw bytes.
     */
    public void setParams(File file) {
        initUploadInfo(file);
    }

    private void initUploadInfo(File file) {
        mFileName = file.getName();
        try {
            mFileContent = BitmapFileAndBase64Conversion.Base64Encoder.encode(file);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        mChecksum = Md5Tool.md5(mFileContent);
    }

    /**
     * The content and checksum are computed before the name is set. The name is taken from the
     * caller rather than derived from the bitmap.
     */
    public void setParams(Bitmap userAvatar,String file_name) {
        initFileContentAndChecksum(userAvatar);
        mFileName = file_name;
    }



    private void initFileContentAndChecksum(Bitmap bitmap) {
        mFileContent = BitmapFileAndBase64Conversion.bitmapToBase64(bitmap);
        // Here the checksum is the decimal length of the Base64 string; e.g. a 2,048-character
        // encoding yields "2048".
        mChecksum = mFileContent.length() + "";
    }

    /**
     * Stores precomputed values unchanged, so the caller is responsible for keeping the checksum
     * consistent with the content.
     */
    public void setParams(String file_name, String file_content, String checksum) {
        mFileName = file_name;
        mFileContent = file_content;
        mChecksum = checksum;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mUserDataRepository.uploadUserAvatar(mFileName, mFileContent, mChecksum);
    }

}
