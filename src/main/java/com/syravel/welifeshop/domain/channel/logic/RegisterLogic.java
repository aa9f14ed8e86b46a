/*
 * Use case that submits a registration with contact person, phone, address, note, level and area.
 * setParams stores the six values; execute then runs checkParams. The first failed check becomes
 * an IllegalArgumentException delivered through onError. If all checks pass, the repository
 * register call receives the values in the same order.
 */
package com.syravel.welifeshop.domain.channel.logic;

import com.syravel.welifeshop.data.ThreadExecutor;
import com.syravel.welifeshop.domain.DomainErrorManager;
import com.syravel.welifeshop.domain.PostExecutionThread;
import com.syravel.welifeshop.domain.channel.repository.ChannelDataRepository;

import java.util.Arrays;
import java.util.List;

import rx.Observable;

public class RegisterLogic extends BaseChannelLogic {

    private String mContactPerson;
    private String mContactPhone;
    private String mServiceAddress;
    private String mNote;
    private String mLevel;
    private String mAreaId;
    /**
     * Written by checkParams with the message of the first failed check; it is read only when
     * checkParams returns false.
     */
    private String mErrorMessage;

    public RegisterLogic(ThreadExecutor threadExecutor,
                         PostExecutionThread postExecutionThread,
                         ChannelDataRepository dataRepository) {
        super(threadExecutor, postExecutionThread, dataRepository);
    }

    public void setParams(String contactPerson,
                          String contactPhone,
                          String serviceAddress,
                          String note,
                          String level,
                          String areaId) {
        this.mContactPerson = contactPerson;
        this.mContactPhone = contactPhone;
        this.mServiceAddress = serviceAddress;
        this.mNote = note;
        this.mLevel = level;
        this.mAreaId = areaId;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        if (!checkParams()) {
            return Observable.error(DomainErrorManager.getIllegalArgumentException(mErrorMessage));
        } else {
            return mDataRepository.register(mContactPerson,
                    mContactPhone,
                    mServiceAddress,
                    mNote,
                    mLevel,
                    mAreaId);
        }
    }

    /**
     * Checks run in order: person, address, note, area id, phone, level. They stop at the first
     * failure, so a request missing both person and address reports only the person.
     */
    private boolean checkParams() {
        boolean ok = false;
        if (isEmpty(mContactPerson)) {
            mErrorMessage = DomainErrorManager.kEmptyContactPerson;
        } else if (isEmpty(mServiceAddress)) {
            mErrorMessage = DomainErrorManager.kEmptyContactAddress;
        } else if (isEmpty(mNote)) {
            mErrorMessage = DomainErrorManager.kEmptyNote;
        } else if (isEmpty(mAreaId)) {
            mErrorMessage = DomainErrorManager.kEmptyRegisterAreaId;
        } else {
            // The phone is checked only for being non-null and exactly 11 characters long; a
            // 10-character value fails, and any 11-character text passes.
            if (mContactPhone == null || mContactPhone.length() != 11) {
                mErrorMessage = DomainErrorManager.kInvalidPhone;
            } else {
                // Level must equal one of the strings "1" to "4". A null level, "0" or " 1" with a
                // space all fail with the level message.
                List<String> levelList = Arrays.asList(new String[]{"1", "2", "3", "4"});
                if (!levelList.contains(mLevel)) {
                    mErrorMessage = DomainErrorManager.kInvalidChannelRegisterType;
                } else {
                    ok = true;
                }
            }
        }
        return ok;
    }

    /**
     * Only null and "" count as empty; whitespace-only text passes.
     */
    private boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }
}
