/*
 * Wraps each user-account, address, pay-password, complaint and red-packet endpoint in a cold
 * RxJava Observable whose call() builds an ApiRequestEntity of form fields and hands it to
 * RestApiManager.execute. Some calls also pass a Gson Type and the shared JsonSerializer so the
 * response is decoded into a typed object. Every callback follows the same contract: a failed
 * response is forwarded through onError with the server's error, and a successful one emits
 * exactly one value followed by onCompleted. Typed results are checked with instanceof, and a
 * mismatch is reported as dataTypeNotMatchException. userLogin is the only method that writes
 * shared state: it stores the returned token in the ApiTokenManager. verifyPassword and
 * needSetPassword turn response code "00" into a normal boolean answer instead of an error.
 */
package com.syravel.welifeshop.data.user.net;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.syravel.welifeshop.data.core.exception.RestApiException;
import com.syravel.welifeshop.data.core.net.ApiExceptionManager;
import com.syravel.welifeshop.data.core.net.ApiRequestEntity;
import com.syravel.welifeshop.data.core.net.ApiResponseEntity;
import com.syravel.welifeshop.data.core.net.ApiTokenManager;
import com.syravel.welifeshop.data.core.net.RestApiManager;
import com.syravel.welifeshop.data.core.net.RestApiUrl;
import com.syravel.welifeshop.data.user.entity.ComplaintContextEntity;
import com.syravel.welifeshop.data.user.entity.ComplaintCountEntity;
import com.syravel.welifeshop.data.user.entity.ComplaintParamsEntity;
import com.syravel.welifeshop.data.user.entity.ComplaintReasonEntity;
import com.syravel.welifeshop.data.user.entity.IsBounudOnlyEntity;
import com.syravel.welifeshop.data.user.entity.PackageRobListEntity;
import com.syravel.welifeshop.data.user.entity.RedPackageInfoEntity;
import com.syravel.welifeshop.data.user.entity.RedPackageParamsEntity;
import com.syravel.welifeshop.data.user.entity.RedPackageRecordGetEntity;
import com.syravel.welifeshop.data.user.entity.RedPackageRecordSendEntity;
import com.syravel.welifeshop.data.user.entity.RedPackageRobResultEntity;
import com.syravel.welifeshop.data.user.entity.UserAddressEntity;
import com.syravel.welifeshop.data.user.entity.UserBehalfRegisterParamsEntity;
import com.syravel.welifeshop.data.user.entity.UserEntity;
import com.syravel.welifeshop.data.user.entity.UserFriendEntity;
import com.syravel.welifeshop.data.user.entity.UserLogEntity;
import com.syravel.welifeshop.data.user.entity.UserPointEntity;
import com.syravel.welifeshop.data.user.entity.UserQRCodeEntity;
import com.syravel.welifeshop.data.util.JsonSerializer;

import java.lang.reflect.Type;
import java.util.List;

import moon.android.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class UserRestApiImpl implements UserRestApi {
	/**
	 * Tag for Logger output; only the JSON parsing failure in userLogin writes with it.
	 */
	private final String LOG_TAG = UserRestApiImpl.class.getSimpleName();
	/**
	 * Shared by every request; execute returns the ApiResponseEntity directly, so each request
	 * runs synchronously on whichever thread subscribes to the returned Observable.
	 */
	private final RestApiManager mRestApiManager;
	/**
	 * Written only by userLogin, which stores the token from a successful login response; no other
	 * method in this class reads or changes it.
	 */
	private final ApiTokenManager mTokenManager;
	/**
	 * One serializer per instance. It is passed to execute for typed decoding and also used
	 * directly by userLogin and getUserFriends to decode JSON text they extract themselves.
	 */
	private final JsonSerializer mJsonSerializer;

	/**
	 * Takes the token manager and request executor from the caller but creates its own
	 * JsonSerializer, so serialization settings cannot be injected here.
	 */
	public UserRestApiImpl(ApiTokenManager tokenManager,
			RestApiManager restApiManager) {
		mTokenManager = tokenManager;
		mJsonSerializer = new JsonSerializer();
		mRestApiManager = restApiManager;
	}

	/** 用户注册. */
	@Override
	public Observable<Boolean> userRegister(final String phone,
			final String username, final String password,
			final String registerType, final String smsCode,
			final String recommendPhone, final String score,
			final String recommendUserId, final String areaPhoneCode) {
		// Observable.create defers the request until subscription, and every new subscription
		// sends the registration again; no scheduler is applied here, so the caller must choose
		// the thread.
		return Observable.create(new Observable.OnSubscribe<Boolean>() {
			@Override
			public void call(Subscriber<? super Boolean> subscriber) {
				ApiRequestEntity requestEntity = new ApiRequestEntity();
				// "protocol" and "sms_type" are fixed values, and the same password is sent for
				// both password fields, so the confirmation sent to the server always matches.
				requestEntity.add("protocol", "on");
				requestEntity.add("re_phone", recommendPhone);
				requestEntity.add("sms_type", "androidRegister");
				requestEntity.add("sms_code", smsCode);
				requestEntity.add("phone", phone);
				requestEntity.add("username", username);
				requestEntity.add("password", password);
				requestEntity.add("repeat_password", password);
				requestEntity.add("score", score);
				requestEntity.add("re_user_id", recommendUserId);
				requestEntity.add("register_type", registerType);
				requestEntity.add("country_code", areaPhoneCode);

				// 注册类型不是"1"时，需要用带token的api
				String registerUrl = kApiUrlRegister;
				// registerType must not be null because equals is called on it; "1" keeps
				// kApiUrlRegister, while any other value, for example "2", switches to the
				// token-carrying URL that RestApiUrl builds for "register.user".
				if (!registerType.equals("1")) {
					registerUrl = RestApiUrl.makeUrlNeedToken("register.user");
				}

				// Called without a result Type, so only the success flag of the response is used
				// and the subscriber receives true on success.
				ApiResponseEntity response = mRestApiManager.execute(
						registerUrl, requestEntity);
				if (!response.isSuccess()) {
					// onError ends the stream; onCompleted is not called on this path.
					subscriber.onError(response.getError());
				} else {
					subscriber.onNext(true);
					subscriber.onCompleted();
				}
			}
		});
	}

	/**
	 * 获取代人注册参数
	 */
	@Override
	public Observable<UserBehalfRegisterParamsEntity> getBehalfRegisterParams() {
		return Observable
				.create(new Observable.OnSubscribe<UserBehalfRegisterParamsEntity>() {
					@Override
					public void call(
							Subscriber<? super UserBehalfRegisterParamsEntity> subscriber) {
						// The anonymous TypeToken subclass keeps the generic type at runtime so
						// the serializer knows what to build.
						Type dataType = new TypeToken<UserBehalfRegisterParamsEntity>() {
						}.getType();
						// No request entity is sent; execute decodes the body into the given Type,
						// and the result is read back through getObj.
						ApiResponseEntity response = mRestApiManager.execute(
								kApiUrlGetRegisterParams, dataType,
								mJsonSerializer);
						if (!response.isSuccess()) {
							subscriber.onError(response.getError());
						} else {
							// instanceof is also false when getObj returns null, so an empty or
							// undecodable payload is reported as a type mismatch rather than
							// emitted as null.
							if (!(response.getObj() instanceof UserBehalfRegisterParamsEntity)) {
								subscriber
										.onError(ApiExceptionManager
												.dataTypeNotMatchException());
							} else {
								subscriber
										.onNext((UserBehalfRegisterParamsEntity) response
												.getObj());
								subscriber.onCompleted();
							}
						}
					}
				});
	}

	/** 用户登陆. */
	@Override
	public Observable<UserEntity> userLogin(final String username,
			final String password, final String type, final String md5UniqueCode,
			final String signmsg, final String new_unique_code) {
		return Observable.create(new Observable.OnSubscribe<UserEntity>() {
			@Override
			public void call(Subscriber<? super UserEntity> subscriber) {
				// Login request fields; md5_unique_code, signmsg and new_unique_code are forwarded
				// exactly as the caller supplies them.
				ApiRequestEntity requestEntity = new ApiRequestEntity();
				requestEntity.add("username", username);
				requestEntity.add("password", password);
				requestEntity.add("type", type);
				requestEntity.add("source", "2"); // 表示是android
				requestEntity.add("md5_unique_code", md5UniqueCode);
				requestEntity.add("signmsg", signmsg);
				requestEntity.add("new_unique_code", new_unique_code);

				// Uses the untyped execute because the body is split by hand below into a token
				// and a user object.
				ApiResponseEntity response = mRestApiManager.execute(kApiUrlLogin,
						requestEntity);

				if (!response.isSuccess()) {
					subscriber.onError(response.getError());
				} else {
					// The successful body is expected to hold a "token" string and an "info"
					// object; a missing key throws JSONException, which the catch below turns into
					// invalidResponseException.
					JSONObject jsonObj = response.getRespAsJSONObject();

					try {
						String token = jsonObj.getString("token");
						// The token is stored before "info" is parsed, so it remains set even if
						// the user object that follows fails to parse or deserializes to null.
						mTokenManager.setToken(token);
						JSONObject infoObj = jsonObj.getJSONObject("info");
						// The "info" object is turned back into JSON text because
						// JsonSerializer.deserialize takes a string, not a JSONObject.
						String infoJson = infoObj.toString();
						Type dataType = new TypeToken<UserEntity>() {
						}.getType();

						// 用户信息实体
						UserEntity entity = (UserEntity) mJsonSerializer
								.deserialize(infoJson, dataType);

						// A null result from the serializer is treated as an invalid response and
						// wrapped in RestApiException, matching the JSONException path.
						if (entity == null) {
							subscriber
									.onError(new RestApiException(
											ApiExceptionManager
													.invalidResponseException()));
						} else {
							subscriber.onNext(entity);
							subscriber.onCompleted();
						}

					} catch (JSONException e) {
						// Only the exception text is logged; the subscriber receives the generic
						// invalid-response error, not the JSONException.
						Logger.warn(LOG_TAG,
								"JSONException:" + e.toString());
						subscriber.onError(new RestApiException(
								ApiExceptionManager.invalidResponseException()));
					}
				}
			}
		});
	}

	/** 获取用户二维信息 */
	@Override
	public Observable<UserQRCodeEntity> getUserQRCodeInfo() {
		return Observable
				.create(new Observable.OnSubscribe<UserQRCodeEntity>() {
					@Override
					public void call(Subscriber<? super UserQRCodeEntity> subscriber) {
						// Same typed-fetch pattern as getBehalfRegisterParams: no parameters,
						// decode into UserQRCodeEntity, and check the type before emitting.
						Type dataType = new TypeToken<UserQRCodeEntity>() {
						}.getType();
						ApiResponseEntity response = mRestApiManager.execute(
								kApiUrlGetUserQRCode, dataType, mJsonSerializer);
						if (!response.isSuccess()) {
							subscriber.onError(response.getError());
						} else {
							if (!(response.getObj() instanceof UserQRCodeEntity)) {
								subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
							} else {
								subscriber.onNext((UserQRCodeEntity) response.getObj());
								subscriber.onCompleted();
							}

						}
					}
				});
	}

	/** 获取用户信息. */
	@Override
	public Observable<UserEntity> getUserInfo() {
		return Observable.create(new Observable.OnSubscribe<UserEntity>() {
			@Override
			public void call(Subscriber<? super UserEntity> subscriber) {
				// Fetches the current user with no request fields; unlike userLogin, it neither
				// reads nor stores a token here.
				Type dataType = new TypeToken<UserEntity>() {
				}.getType();
				ApiResponseEntity response = mRestApiManager.execute(
						kApiUrlGetUserInfo, dataType, mJsonSerializer);
				if (!response.isSuccess()) {
					subscriber.onError(response.getError());
				} else {
					if (!(response.getObj() instanceof UserEntity)) {
						subscriber.onError(ApiExceptionManager
								.dataTypeNotMatchException());
					} else {
						subscriber.onNext((UserEntity) response.getObj());
						subscriber.onCompleted();
					}
				}
			}
		});
	}

	/**
	 * Fetches the user's points with no request fields, decoding the body directly into
	 * UserPointEntity and failing with dataTypeNotMatchException if anything else comes back.
	 */
	@Override
	public Observable<UserPointEntity> getUserPoints() {
		return Observable.create(new Observable.OnSubscribe<UserPointEntity>() {
			@Override
			public void call(Subscriber<? super UserPointEntity> subscriber) {
				Type dataType = new TypeToken<UserPointEntity>() {
				}.getType();
				ApiResponseEntity response = mRestApiManager.execute(
						kApiUrlGetUserPoint, dataType, mJsonSerializer);
				if (!response.isSuccess()) {
					subscriber.onError(response.getError());
				} else {
					if (!(response.getObj() instanceof UserPointEntity)) {
						subscriber.onError(ApiExceptionManager
								.dataTypeNotMatchException());
					} else {
						subscriber.onNext((UserPointEntity) response.getObj());
						subscriber.onCompleted();
					}
				}
			}
		});
	}

	/** 获取用户日志信息. */
	@Override
	public Observable<UserLogEntity> getUserLogInfo(final int page, final int days,
													final String target, final String limit, final String start_day,
													final String end_day) {
		return Observable.create(new Observable.OnSubscribe<UserLogEntity>() {
			@Override
			public void call(Subscriber<? super UserLogEntity> subscriber) {

				ApiRequestEntity requestEntity = new ApiRequestEntity();
				// page and days are ints converted with + "", and the string arguments are
				// concatenated the same way, so a null target, limit or date becomes the literal
				// text "null" rather than being left out.
				requestEntity.add("page", page + "");
				requestEntity.add("days", days + "");
				requestEntity.add("target", target + "");
				requestEntity.add("limit", limit + "");
				requestEntity.add("start_day", start_day + "");
				requestEntity.add("end_day", end_day + "");

				Type dataType = new TypeToken<UserLogEntity>() {
				}.getType();
				// The four-argument execute both sends the form fields and decodes the body into
				// UserLogEntity.
				ApiResponseEntity response = mRestApiManager.execute(
						kApiUrlGetUserLog, requestEntity, dataType,
						mJsonSerializer);

				if (!response.isSuccess()) {
					subscriber.onError(response.getError());
				} else {
					if (!(response.getObj() instanceof UserLogEntity)) {
						subscriber.onError(ApiExceptionManager
								.dataTypeNotMatchException());
					} else {
						subscriber.onNext((UserLogEntity) response.getObj());
						subscriber.onCompleted();
					}
				}
			}
		});
	}

	/** 更新用户信息. */
	@Override
	public Observable<Boolean> updateUserInfo(final String phone,
			final String username, final String pwd, final String nickname,
			final String email, final String oldPwd, final String id) {
		return Observable.create(new Observable.OnSubscribe<Boolean>() {
			@Override
			public void call(Subscriber<? super Boolean> subscriber) {
				ApiRequestEntity requestEntity = new ApiRequestEntity();
				// Every field is sent as given, including password, oldPassword and
				// identity_card_num; the server decides which ones to apply.
				requestEntity.add("telphone", phone);
				requestEntity.add("username", username);
				requestEntity.add("password", pwd);
				requestEntity.add("nickname", nickname);
				requestEntity.add("email", email);
				requestEntity.add("oldPassword", oldPwd);
				requestEntity.add("identity_card_num", id);
				// Only the success flag is used, so the caller gets true and must fetch the user
				// again to see the stored values.
				ApiResponseEntity response = mRestApiManager.execute(
						kApiUrlUpdateUserInfo, requestEntity);
				if (!response.isSuccess()) {
					subscriber.onError(response.getError());
				} else {
					subscriber.onNext(true);
					subscriber.onCompleted();
				}
			}
		});
	}

	/** 获取用户的好友列表. */
	@Override
	public Observable<List<UserFriendEntity>> getUserFriends() {
		return Observable
				.create(new Observable.OnSubscribe<List<UserFriendEntity>>() {
					@Override
					public void call(Subscriber<? super List<UserFriendEntity>> subscriber) {
						// Called with only the URL, so nothing is decoded automatically; the list
						// is pulled out of the raw response below.
						ApiResponseEntity response = mRestApiManager.execute(
								kApiUrlGetUserFriends);
						if (!response.isSuccess()) {
							subscriber.onError(response.getError());
						} else {
							// Reads the "list" field as raw JSON text. A missing or empty field is
							// reported as a type mismatch before any parsing is attempted.
							String infoJson = response.getStringFormResp("list");
							if (TextUtils.isEmpty(infoJson)) {
								subscriber.onError(ApiExceptionManager.dataTypeNotMatchException());
							} else {
								Type dataType = new TypeToken<List<UserFriendEntity>>() {
								}.getType();
								// Unchecked cast: the serializer returns Object, and the TypeToken
								// makes it build a List of UserFriendEntity.
								List<UserFriendEntity> result = (List<UserFriendEntity>) mJsonSerializer
										.deserialize(infoJson, dataType);

								// A null from the serializer means the list text could not be
								// decoded and is reported as an invalid response, unlike the
								// empty-text case above.
								if (result == null) {
									subscriber.onError(ApiExceptionManager
											.invalidResponseException());
								} else {
									subscriber.onNext(result);
									subscriber.onCompleted();
								}
							}
						}
					}
				});
	}

	/** 增加用户的地址. */
	@Override
	public Observable<UserAddressEntity> addUserAddress(final String address,
			final String ctp, final String tel, final String isDefault,
			final String provinceID, final String cityID, final String areaID) {
		return Observable
				.create(new Observable.OnSubscribe<UserAddressEntity>() {
					@Override
					public void call(Subscriber<? super UserAddressEntity> subscriber) {
						ApiRequestEntity requestEntity = new ApiRequestEntity();
						// The contact name goes under the key "ctp", while setUserAddress sends
						// the same data under "contact_person"; the area id is sent as "country"
						// in both methods.
						requestEntity.add("address", address);
						requestEntity.add("ctp", ctp);
						requestEntity.add("tel", tel);
						requestEntity.add("is_default", isDefault);
						requestEntity.add("province", provinceID);
						requestEntity.add("city", cityID);
						requestEntity.add("country", areaID);

						ApiResponseEntity response = mRestApiManager.execute(
								kApiUrlAddAddress, requestEntity);

						if (!response.isSuccess()) {
							subscriber.onError(response.getError());
						} else {
							// The server returns only the new record's id, and an empty id is
							// reported as a type mismatch.
							String result = response.getStringFormResp("id");

							if (TextUtils.isEmpty(result)) {
								subscriber.onError(ApiExceptionManager
										.dataTypeNotMatchException());
							} else {
								// The emitted entity is rebuilt from the caller's own arguments
								// plus the returned id; province, city and area ids are sent to
								// the server but are not copied into it.
								UserAddressEntity addressEntity = new UserAddressEntity();
								addressEntity.setId(result);
								addressEntity.setAddress(address);
								addressEntity.setName(ctp);
								addressEntity.setTelephone(tel);
								addressEntity.setisDefault(isDefault);

								subscriber.onNext(addressEntity);
								subscriber.onCompleted();
							}
						}
					}
				});
	}

	/** 获取用户的地址列表. */
	@Override
	public Observable<List<UserAddressEntity>> getUserAddressList() {
		return Observable
				.create(new Observable.OnSubscribe<List<UserAddressEntity>>() {
					@Override
					public void call(Subscriber<? super List<UserAddressEntity>> subscriber) {
						// Decodes the whole body into a List of UserAddressEntity through the
						// TypeToken.
						Type dataType = new TypeToken<List<UserAddressEntity>>() {
						}.getType();
						ApiResponseEntity response = mRestApiManager.execute(
								kApiUrlGetAddressList, dataType, mJsonSerializer);
						if (!response.isSuccess()) {
							subscriber.onError(response.getError());
						} else {

							// The instanceof check covers only the container type; the element
							// type comes from the TypeToken used when decoding, not from this
							// check.
							if (!(response.getObj() instanceof List)) {
								subscriber.onError(ApiExceptionManager
										.dataTypeNotMatchException());
							} else {
								subscriber.onNext((List<UserAddressEntity>) response
										.getObj());
								subscriber.onCompleted();
							}
						}
					}
				});
	}

	/** 设置用户默认地址信息. */
	@Override
	public Observable<String> setUserDefaultAddress(final String addressId) {
		return Observable.create(new Observable.OnSubscribe<String>() {
			@Override
			public void call(Subscriber<? super String> subscriber) {
				ApiRequestEntity requestEntity = new ApiRequestEntity();
				requestEntity.add("id", addressId);
				ApiResponseEntity response = mRestApiManager.execute(
						kApiUrlSetDefultAddress, requestEntity);
				if (!response.isSuccess()) {
					subscriber.onError(response.getError());
				} else {
					// Emits the id that was passed in, so the caller can tell which address became
					// the default without another fetch.
					subscriber.onNext(addressId);
					subscriber.onCompleted();
				}
			}
		});
	}

	/** 删除用户地址信息. */
	@Override
	public Observable<String> removeUserAddress(final String addressId) {
		return Observable.create(new Observable.OnSubscribe<String>() {
			@Override
			public void call(Subscriber<? super String> subscriber) {
				ApiRequestEntity requestEntity = new ApiRequestEntity();
				requestEntity.add("id", addressId);
				ApiResponseEntity response = mRestApiManager.execute(
						kApiUrlRemoveAddress, requestEntity);
				if (!response.isSuccess()) {
					subscriber.onError(response.getError());
				} else {
					// Like setUserDefaultAddress, it echoes the id it was given so the caller can
					// drop that entry locally.
					subscriber.onNext(addressId);
					subscriber.onCompleted();
				}
			}
		});
	}

	/** 找回密码. */
	@Override
	public Observable<Boolean> findPassword(final String telephone,
			final String smsCode, final String newPassword, final String country_code) {
		return Observable.create(new Observable.OnSubscribe<Boolean>() {
			@Override
			public void call(Subscriber<? super Boolean> subscriber) {
				ApiRequestEntity requestEntity = new ApiRequestEntity();
				// Resets the login password using the SMS code; country_code goes with the phone
				// number, as it does in userRegister.
				requestEntity.add("telphone", telephone);
				requestEntity.add("code", smsCode);
				requestEntity.add("password", newPassword);
				requestEntity.add("country_code", country_code);
				ApiResponseEntity response = mRestApiManager.execute(
						kApiUrlFindPassword, requestEntity);
				if (!response.isSuccess()) {
					subscriber.onError(response.getError());
				} else {
					subscriber.onNext(true);
					subscriber.onCompleted();
				}
			}
		});
	}

	/** 验证支付密码. */
	@Override
	public Observable<Boolean> verifyPassword() {
		return Observable.create(new Observable.OnSubscribe<Boolean>() {
			@Override
			public void call(Subscriber<? super Boolean> subscriber) {
				// No request fields are sent; the server checks the stored pay password of the
				// current session.
				ApiResponseEntity response = mRestApiManager.execute(
						kApiUrlVerifyPassword);
				// 返回码"00"表示密码过于简单
				if (!response.isSuccess() && "00".equals(response.getRespCode())) {
					subscriber.onNext(false);
					subscriber.onCompleted();
				} else if (!response.isSuccess()) {
					subscriber.onError(response.getError());
				} else {
					subscriber.onNext(true);
					subscriber.onCompleted();
				}
			}
		});
	}

	/** 判断是否需要去设置支付密码. */
	@Override
	public Observable<Boolean> needSetPassword() {
		return Observable.create(new Observable.OnSubscribe<Boolean>() {
			@Override
			public void call(Subscriber<? super Boolean> subscriber) {
				// Maps the response back to front: success means no pay password needs setting and
				// emits false.
				ApiResponseEntity response = mRestApiManager.execute(
						kApiUrlNeedSetPayPassword);
				if (!response.isSuccess()) {

					// 返回码"00"表示需要设置支付密码
					if ("00".equals(response.getRespCode())) {
						subscriber.onNext(true);
						subscriber.onCompleted();
					} else
						subscriber.onError(response.getError());
				} else {
					subscriber.onNext(false);
					subscriber.onCompleted();
				}
			}
		});
	}

	/** 设置支付密码. */
	@Override
	public Observable<Boolean> setPayPassword(final String newPassword,
			final String phone, final String oldPassword) {
		return Observable.create(new Observable.OnSubscribe<Boolean>() {
			@Override
			public void call(Subscriber<? super Boolean> subscriber) {
				ApiRequestEntity requestEntity = new ApiRequestEntity();
				// Sends the previous password under "oldPassword", while modifyPayPassword uses
				// "oldPayPassword" for the same argument; the two request formats differ only in
				// that key and the URL.
				requestEntity.add("payPassword", newPassword);
				requestEntity.add("phone", phone);
				requestEntity.add("oldPassword", oldPassword);
				ApiResponseEntity response = mRestApiManager.execute(
						kApiUrlSetPayPassword, requestEntity);
				if (!response.isSuccess()) {
					subscriber.onError(response.getError());
				} else {
					subscriber.onNext(true);
					subscriber.onCompleted();
				}
			}
		});
	}

	/** 修改支付密码. */
	@Override
	public Observable<Boolean> modifyPayPassword(final String newPassword,
			final String phone, final String oldPassword) {
		return Observable.create(new Observable.OnSubscribe<Boolean>() {
			@Override
			public void call(Subscriber<? super Boolean> subscriber) {
				ApiRequestEntity requestEntity = new ApiRequestEntity();
				requestEntity.add("payPassword", newPassword);
				requestEntity.add("phone", phone);
				// This key differs from setPayPassword's "oldPassword"; swapping the two would
				// send the old password under a name this endpoint does not use.
				requestEntity.add("oldPayPassword", oldPassword);
				ApiResponseEntity response = mRestApiManager.execute(
						kApiUrlModifyPayPassword, requestEntity);
				if (!response.isSuccess()) {
					subscriber.onError(response.getError());
				} else {
					subscriber.onNext(true);
					subscriber.onCompleted();
				}
			}
		});
	}

	/** 重置支付密码. */
	@Override
	public Observable<Boolean> resetPayPassword(final String telphone,
			final String sms_code) {
		return Observable.create(new Observable.OnSubscribe<Boolean>() {
			@Override
			public void call(Subscriber<? super Boolean> subscriber) {
				ApiRequestEntity requestEntity = new ApiRequestEntity();
				// The reset needs only the phone number and SMS code; no new password is sent in
				// this request.
				requestEntity.add("telphone", telphone);
				requestEntity.add("sms_code", sms_code);
				ApiResponseEntity response = mRestApiManager.execute(
						kApiUrlResetPayPassword, requestEntity);
				if (!response.isSuccess()) {
					subscriber.onError(response.getError());
				} else {
					subscriber.onNext(true);
					subscriber.onCompleted();
				}
			}
		});

	}

	/** 设置或修改默认地址. */
	@Override
	public Observable<UserAddressEntity> setUserAddress(final String id,
			final String contact_person, final String contact_tel,
			final String address, final String is_default,
			final String provinceID, final String cityID, final String areaID) {

		return Observable
				.create(new Observable.OnSubscribe<UserAddressEntity>() {
					@Override
					public void call(Subscriber<? super UserAddressEntity> subscriber) {
						ApiRequestEntity requestEntity = new ApiRequestEntity();
						// Unlike addUserAddress, the id is supplied by the caller and identifies
						// the address to overwrite or make default.
						requestEntity.add("id", id);
						requestEntity.add("contact_person", contact_person);
						requestEntity.add("contact_tel", contact_tel);
						requestEntity.add("address", address);
						requestEntity.add("is_default", is_default);
						requestEntity.add("province", provinceID);
						requestEntity.add("city", cityID);
						requestEntity.add("country", areaID);
						ApiResponseEntity response = mRestApiManager.execute(
								kApiUrlsetUserAddress, requestEntity);
						if (!response.isSuccess()) {
							subscriber.onError(response.getError());
						} else {
							// On success the entity is built entirely from the arguments because
							// the server result is not read; the region ids are not stored in it.
							UserAddressEntity entity = new UserAddressEntity();
							entity.setId(id);
							entity.setAddress(address);
							entity.setName(contact_person);
							entity.setTelephone(contact_tel);
							entity.setisDefault(is_default);
							subscriber.onNext(entity);
							subscriber.onCompleted();
						}
					}
				});
	}

	/**
	 * Uploads an avatar sent as file name, content and checksum fields in the form, and emits the
	 * "url_path" value from the response.
	 */
	@Override
	public Observable<String> uploadUserAvatar(final String file_name,
			final String file_content, final String checksum) {
		return Observable.create(new Observable.OnSubscribe<String>() {
			@Override
			public void call(Subscriber<? super String> subscriber) {
				ApiRequestEntity requestEntity = new ApiRequestEntity();
				requestEntity.add("file_name", file_name);
				requestEntity.add("file_content", file_content);
				requestEntity.add("checksum", checksum);

				ApiResponseEntity response = mRestApiManager.execute(
						kApiUrlModifyUserAvatar, requestEntity);
				if (!response.isSuccess()) {
					subscriber.onError(response.getError());
				} else {
					// Unlike addUserAddress there is no emptiness check, so whatever
					// getStringFormResp returns for "url_path", including an empty value, is
					// emitted as the URL.
					String fileUrl = response.getStringFormResp("url_path");
					subscriber.onNext(fileUrl);
					subscriber.onCompleted();
				}
			}
		});
	}

	/** 修改登录密码. */
	@Override
	public Observable<Boolean> modifyLoginPassword(final String telphone,
			final String password, final String repassword,
			final String oldpassword) {
		return Observable.create(new Observable.OnSubscribe<Boolean>() {
			@Override
			public void call(Subscriber<? super Boolean> subscriber) {
				ApiRequestEntity requestEntity = new ApiRequestEntity();
				requestEntity.add("telphone", telphone);
				requestEntity.add("password", password);
				requestEntity.add("repassword", repassword);
				requestEntity.add("oldpassword", oldpassword);
				// "app_type" is always "app"; repassword is sent exactly as the caller gives it,
				// so any match check against password is left to the caller or the server.
				requestEntity.add("app_type", "app");
				ApiResponseEntity response = mRestApiManager.execute(
						kApiUrlModifyLoginPassword, requestEntity);
				if (!response.isSuccess()) {
					subscriber.onError(response.getError());
				} else {
					subscriber.onNext(true);
					subscriber.onCompleted();
				}
			}
		});
	}

	/** 用户是否已经申诉，如果有，则需要跳转到申诉详情页. */
	@Override
	public Observable<String> isComplainted() {
		return Observable.create(new Observable.OnSubscribe<String>() {
			@Override
			public void call(Subscriber<? super String> subscriber) {
				// An empty entity is sent, so the untyped execute overload that takes a request
				// object is used with no fields.
				ApiRequestEntity requestEntity = new ApiRequestEntity();
				ApiResponseEntity response = mRestApiManager.execute(
						kApiUrlIsComplainted, requestEntity);
				if (!response.isSuccess()) {
					subscriber.onError(response.getError());
				} else {
					// Emits the whole response body as a string; the caller must interpret it to
					// decide whether to open the complaint details.
					subscriber.onNext(response.getRespAsString());
					subscriber.onCompleted();
				}
			}
		});
	}

	/**
	 * 获取债务申诉页面的参数
	 */
	@Override
	public Observable<ComplaintParamsEntity> getComplaintParams() {
		return Observable
				.create(new Observable.OnSubscribe<ComplaintParamsEntity>() {
					@Override
					public void call(Subscriber<? super ComplaintParamsEntity> subscriber) {
						// Fetches the options for the complaint form and decodes them into
						// ComplaintParamsEntity.
						Type dataType = new TypeToken<ComplaintParamsEntity>() {
						}.getType();
						ApiResponseEntity response = mRestApiManager.execute(
								kApiUrlGetComplaintParams, dataType,
								mJsonSerializer);
						if (!response.isSuccess()) {
							subscriber.onError(response.getError());
						} else {
							if (!(response.getObj() instanceof ComplaintParamsEntity)) {
								subscriber.onError(ApiExceptionManager
										.dataTypeNotMatchException());
							} else {
								subscriber.onNext((ComplaintParamsEntity) response
										.getObj());
								subscriber.onCompleted();
							}
						}
					}
				});
	}

	/**
	 * 申诉計數
	 */
	@Override
	public Observable<ComplaintCountEntity> getComplaintCount() {
		return Observable
				.create(new Observable.OnSubscribe<ComplaintCountEntity>() {
					@Override
					public void call(Subscriber<? super ComplaintCountEntity> subscriber) {
						// Same typed-fetch pattern with no request fields; the counts are decoded
						// into ComplaintCountEntity.
						Type dataType = new TypeToken<ComplaintCountEntity>() {
						}.getType();
						ApiResponseEntity response = mRestApiManager.execute(
								kApiUrlGetComplaintCount, dataType,
								mJsonSerializer);
						if (!response.isSuccess()) {
							subscriber.onError(response.getError());
						} else {
							if (!(response.getObj() instanceof ComplaintCountEntity)) {
								subscriber.onError(ApiExceptionManager
										.dataTypeNotMatchException());
							} else {
								subscriber.onNext((ComplaintCountEntity) response
										.getObj());
								subscriber.onCompleted();
							}
						}
					}
				});
	}

	/**
	 * 申诉原因
	 */
	@Override
	public Observable<List<ComplaintReasonEntity>> getComplaintReason(
			final String type) {
		return Observable
				.create(new Observable.OnSubscribe<List<ComplaintReasonEntity>>() {
					@Override
					public void call(Subscriber<? super List<ComplaintReasonEntity>> subscriber) {
						ApiRequestEntity requestEntity = new ApiRequestEntity();
						// The reason list depends on the "type" value; the same type parameter is
						// also sent by addComplaint and getComplaintList.
						requestEntity.add("type", type);
						Type dataType = new TypeToken<List<ComplaintReasonEntity>>() {
						}.getType();
						ApiResponseEntity response = mRestApiManager.execute(
								kApiUrlGetComplaintReason, requestEntity,
								dataType, mJsonSerializer);
						if (!response.isSuccess()) {
							subscriber.onError(response.getError());
						} else {
							// Only the List container is checked; elements are
							// ComplaintReasonEntity because of the TypeToken used when decoding.
							if (!(response.getObj() instanceof List)) {
								subscriber.onError(ApiExceptionManager
										.dataTypeNotMatchException());
							} else {
								subscriber.onNext((List<ComplaintReasonEntity>) response
										.getObj());
								subscriber.onCompleted();
							}
						}
					}
				});
	}

	/**
	 * 申诉
	 */
	@Override
	public Observable<Boolean> addComplaint(final String complaint_phone,
			final String be_register_number, final String reason,
			final String type, final String note) {
		return Observable.create(new Observable.OnSubscribe<Boolean>() {
			@Override
			public void call(Subscriber<? super Boolean> subscriber) {
				ApiRequestEntity requestEntity = new ApiRequestEntity();
				// All five fields are forwarded unchanged, and success yields true without
				// returning any id for the new complaint.
				requestEntity.add("complaint_phone", complaint_phone);
				requestEntity.add("be_register_number", be_register_number);
				requestEntity.add("reason", reason);
				requestEntity.add("type", type);
				requestEntity.add("note", note);
				ApiResponseEntity response = mRestApiManager.execute(
						kApiUrlAddComplaint, requestEntity);
				if (!response.isSuccess()) {
					subscriber.onError(response.getError());
				} else {
					subscriber.onNext(true);
					subscriber.onCompleted();
				}
			}
		});
	}

	/**
	 * 申诉列表
	 */
	@Override
	public Observable<ComplaintContextEntity> getComplaintList(
			final String type, final String page, final String limit) {
		return Observable
				.create(new Observable.OnSubscribe<ComplaintContextEntity>() {
					@Override
					public void call(Subscriber<? super ComplaintContextEntity> subscriber) {
						ApiRequestEntity requestEntity = new ApiRequestEntity();
						// page and limit are passed as strings here, whereas getUserLogInfo takes
						// its page as an int.
						requestEntity.add("type", type);
						requestEntity.add("page", page);
						requestEntity.add("limit", limit);
						Type dataType = new TypeToken<ComplaintContextEntity>() {
						}.getType();
						ApiResponseEntity response = mRestApiManager.execute(
								kApiUrlGetComplaintList, requestEntity,
								dataType, mJsonSerializer);
						if (!response.isSuccess()) {
							subscriber.onError(response.getError());
						} else {
							if (!(response.getObj() instanceof ComplaintContextEntity)) {
								subscriber.onError(ApiExceptionManager
										.dataTypeNotMatchException());
							} else {
								subscriber.onNext((ComplaintContextEntity) response
										.getObj());
								subscriber.onCompleted();
							}
						}
					}
				});
	}

	/**
	 * 取消申诉
	 */
	@Override
	public Observable<Boolean> cancelComplaint(final String id) {
		return Observable.create(new Observable.OnSubscribe<Boolean>() {
			@Override
			public void call(Subscriber<? super Boolean> subscriber) {
				ApiRequestEntity requestEntity = new ApiRequestEntity();
				// The id names the complaint to withdraw; success carries no body content and
				// emits true.
				requestEntity.add("id", id);
				ApiResponseEntity response = mRestApiManager.execute(
						kApiUrlCancelComplaint, requestEntity);
				if (!response.isSuccess()) {
					subscriber.onError(response.getError());
				} else {
					subscriber.onNext(true);
					subscriber.onCompleted();
				}
			}
		});
	}

	/** 绑定唯一ID. */
	@Override
	public Observable<Boolean> bandOnlyPhoneID(final String paypassword, final String loginPassword, final String uniqueCode,
                                               final String app_type, final String sign_msg) {
		return Observable.create(new Observable.OnSubscribe<Boolean>() {
			@Override
			public void call(Subscriber<? super Boolean> subscriber) {
				ApiRequestEntity requestEntity = new ApiRequestEntity();
				// The pay password and login password go under the short keys "paypw" and "pw",
				// together with the device code and signature from the caller.
				requestEntity.add("paypw", paypassword);
				requestEntity.add("pw", loginPassword);
				requestEntity.add("unique_code", uniqueCode);
                requestEntity.add("app_type",app_type);
				requestEntity.add("sign_msg", sign_msg);

				// removeOnlyPhoneID sends the same five fields and differs only in the URL, so any
				// change to this field list should normally be made to both methods.
				ApiResponseEntity response = mRestApiManager.execute(
						kApiUrlBoundOnlyID, requestEntity);
				if (!response.isSuccess()) {
					subscriber.onError(response.getError());
				} else {
					subscriber.onNext(true);
					subscriber.onCompleted();
				}
			}
		});
	}

	/** 移除唯一ID. */
	@Override
	public Observable<Boolean> removeOnlyPhoneID(final String paypassword, final String loginPassword, final String uniqueCode,
                                                 final String app_type,final String sign_msg) {
		return Observable.create(new Observable.OnSubscribe<Boolean>() {
			@Override
			public void call(Subscriber<? super Boolean> subscriber) {
				ApiRequestEntity requestEntity = new ApiRequestEntity();
				// Field set identical to bandOnlyPhoneID; only kApiUrlBoundRemoveOnlyID differs.
				requestEntity.add("paypw", paypassword);
				requestEntity.add("pw", loginPassword);
				requestEntity.add("unique_code", uniqueCode);
                requestEntity.add("app_type",app_type);
				requestEntity.add("sign_msg", sign_msg);

				ApiResponseEntity response = mRestApiManager.execute(
						kApiUrlBoundRemoveOnlyID, requestEntity);
				if (!response.isSuccess()) {
					subscriber.onError(response.getError());
				} else {
					subscriber.onNext(true);
					subscriber.onCompleted();
				}
			}
		});
	}

	/** 用户是否绑定了唯一ID. */
	@Override
	public Observable<IsBounudOnlyEntity> isBounudOnlyID() {
		return Observable
				.create(new Observable.OnSubscribe<IsBounudOnlyEntity>() {
					@Override
					public void call(Subscriber<? super IsBounudOnlyEntity> subscriber) {
						// Reports the binding state as an IsBounudOnlyEntity decoded from the
						// body; no request fields are sent.
						Type dataType = new TypeToken<IsBounudOnlyEntity>() {
						}.getType();
						ApiResponseEntity response = mRestApiManager.execute(
								kApiUrlIsBounudOnlyID, dataType,
								mJsonSerializer);
						if (!response.isSuccess()) {
							subscriber.onError(response.getError());
						} else {
							if (!(response.getObj() instanceof IsBounudOnlyEntity)) {
								subscriber.onError(ApiExceptionManager
										.dataTypeNotMatchException());
							} else {
								subscriber.onNext((IsBounudOnlyEntity) response
										.getObj());
								subscriber.onCompleted();
							}
						}
					}
				});
	}

	/** 获取红包参数. */
	@Override
	public Observable<RedPackageParamsEntity> redPackageParams() {
		return Observable
				.create(new Observable.OnSubscribe<RedPackageParamsEntity>() {
					@Override
					public void call(Subscriber<? super RedPackageParamsEntity> subscriber) {
						// Fetches the red-packet parameters with no input and decodes them into
						// RedPackageParamsEntity.
						Type dataType = new TypeToken<RedPackageParamsEntity>() {
						}.getType();
						ApiResponseEntity response = mRestApiManager.execute(
								kApiUrlRedPackageParams, dataType,
								mJsonSerializer);
						if (!response.isSuccess()) {
							subscriber.onError(response.getError());
						} else {
							if (!(response.getObj() instanceof RedPackageParamsEntity)) {
								subscriber.onError(ApiExceptionManager
										.dataTypeNotMatchException());
							} else {
								subscriber.onNext((RedPackageParamsEntity) response
										.getObj());
								subscriber.onCompleted();
							}
						}
					}
				});
	}

	/** 发送红包. */
	@Override
	public Observable<Boolean> redPackageSend(final String paypw,
			final String score, final String red_packet_num,
			final String terminalType, final String reqTime,
			final String signMsg) {
		return Observable.create(new Observable.OnSubscribe<Boolean>() {
			@Override
			public void call(Subscriber<? super Boolean> subscriber) {
				ApiRequestEntity requestEntity = new ApiRequestEntity();
				// The pay password, score, packet count, terminal type, request time and signature
				// are all prepared by the caller, and this method adds no fields of its own.
				requestEntity.add("paypw", paypw);
				requestEntity.add("score", score);
				requestEntity.add("red_packet_num", red_packet_num);
				requestEntity.add("terminalType", terminalType);
				requestEntity.add("reqTime", reqTime);
				requestEntity.add("signMsg", signMsg);

				ApiResponseEntity response = mRestApiManager.execute(
						kApiUrlRedPackageSend, requestEntity);
				// Only the success flag is used; the sent packet's details have to be fetched
				// through the record or list calls.
				if (!response.isSuccess()) {
					subscriber.onError(response.getError());
				} else {
					subscriber.onNext(true);
					subscriber.onCompleted();
				}
			}
		});
	}

	/** 红包抢赏. */
	@Override
	public Observable<RedPackageRobResultEntity> redPackageRob(final String id) {
		return Observable
				.create(new Observable.OnSubscribe<RedPackageRobResultEntity>() {
					@Override
					public void call(Subscriber<? super RedPackageRobResultEntity> subscriber) {
						ApiRequestEntity requestEntity = new ApiRequestEntity();
						// The packet id is sent under the key "i", the same key that
						// redPackageInfo uses.
						requestEntity.add("i", id);

						Type dataType = new TypeToken<RedPackageRobResultEntity>() {
						}.getType();
						ApiResponseEntity response = mRestApiManager.execute(
								kApiUrlRedPackageRob, requestEntity, dataType,
								mJsonSerializer);

						if (!response.isSuccess()) {
							subscriber.onError(response.getError());
						} else {
							// A successful response that does not decode into
							// RedPackageRobResultEntity is still reported as an error, so success
							// always emits a non-null result.
							if (!(response.getObj() instanceof RedPackageRobResultEntity)) {
								subscriber.onError(ApiExceptionManager
										.dataTypeNotMatchException());
							} else {
								subscriber.onNext((RedPackageRobResultEntity) response
										.getObj());
								subscriber.onCompleted();
							}
						}
					}
				});
	}

	/** 收到的红包记录. */
	@Override
	public Observable<RedPackageRecordGetEntity> redPackageRecordGet(
			final String page, final String limit) {
		return Observable
				.create(new Observable.OnSubscribe<RedPackageRecordGetEntity>() {
					@Override
					public void call(Subscriber<? super RedPackageRecordGetEntity> subscriber) {
						ApiRequestEntity requestEntity = new ApiRequestEntity();
						// Paging values are forwarded unchanged as strings; the three record and
						// list calls use the same page and limit keys.
						requestEntity.add("page", page);
						requestEntity.add("limit", limit);

						Type dataType = new TypeToken<RedPackageRecordGetEntity>() {
						}.getType();
						ApiResponseEntity response = mRestApiManager.execute(
								kApiUrlRedPackageRecordGet, requestEntity,
								dataType, mJsonSerializer);
						if (!response.isSuccess()) {
							subscriber.onError(response.getError());
						} else {

							// Decoded into RedPackageRecordGetEntity; any other or null object
							// fails with dataTypeNotMatchException.
							if (!(response.getObj() instanceof RedPackageRecordGetEntity)) {
								subscriber.onError(ApiExceptionManager
										.dataTypeNotMatchException());
							} else {
								subscriber.onNext((RedPackageRecordGetEntity) response
										.getObj());
								subscriber.onCompleted();
							}
						}

					}
				});
	}

	/** 发送的红包记录. */
	@Override
	public Observable<RedPackageRecordSendEntity> redPackageRecordSend(
			final String page, final String limit) {
		return Observable
				.create(new Observable.OnSubscribe<RedPackageRecordSendEntity>() {
					@Override
					public void call(Subscriber<? super RedPackageRecordSendEntity> subscriber) {
						ApiRequestEntity requestEntity = new ApiRequestEntity();
						requestEntity.add("page", page);
						requestEntity.add("limit", limit);

						// Same paging request as redPackageRecordGet; only the URL and result type
						// differ.
						Type dataType = new TypeToken<RedPackageRecordSendEntity>() {
						}.getType();
						ApiResponseEntity response = mRestApiManager.execute(
								kApiUrlRedPackageRecordSend, requestEntity,
								dataType, mJsonSerializer);
						if (!response.isSuccess()) {
							subscriber.onError(response.getError());
						} else {

							if (!(response.getObj() instanceof RedPackageRecordSendEntity)) {
								subscriber.onError(ApiExceptionManager
										.dataTypeNotMatchException());
							} else {
								subscriber.onNext((RedPackageRecordSendEntity) response
										.getObj());
								subscriber.onCompleted();
							}
						}

					}
				});
	}

	/** 红包详情. */
	@Override
	public Observable<RedPackageInfoEntity> redPackageInfo(final String id) {
		return Observable
				.create(new Observable.OnSubscribe<RedPackageInfoEntity>() {
					@Override
					public void call(Subscriber<? super RedPackageInfoEntity> subscriber) {
						ApiRequestEntity requestEntity = new ApiRequestEntity();
						// Uses the same "i" key as redPackageRob, so one id value serves both the
						// grab and the detail requests.
						requestEntity.add("i", id);

						Type dataType = new TypeToken<RedPackageInfoEntity>() {
						}.getType();
						ApiResponseEntity response = mRestApiManager.execute(
								kApiUrlRedPackageInfo, requestEntity, dataType,
								mJsonSerializer);

						if (!response.isSuccess()) {
							subscriber.onError(response.getError());
						} else {
							if (!(response.getObj() instanceof RedPackageInfoEntity)) {
								subscriber.onError(ApiExceptionManager
										.dataTypeNotMatchException());
							} else {
								subscriber.onNext((RedPackageInfoEntity) response
										.getObj());
								subscriber.onCompleted();
							}
						}
					}
				});
	}

	/** 抢红包列表. */
	@Override
	public Observable<PackageRobListEntity> redPackageRobList(final String page,
			final String limit) {
		return Observable
				.create(new Observable.OnSubscribe<PackageRobListEntity>() {
					@Override
					public void call(Subscriber<? super PackageRobListEntity> subscriber) {
						// Paged list of packets open to grab, sent with the same page and limit
						// keys as the two record queries.
						ApiRequestEntity requestEntity = new ApiRequestEntity();
						requestEntity.add("page", page);
						requestEntity.add("limit", limit);

						Type dataType = new TypeToken<PackageRobListEntity>() {
						}.getType();
						ApiResponseEntity response = mRestApiManager.execute(
								kApiUrlRedPackageRobList, requestEntity,
								dataType, mJsonSerializer);
						if (!response.isSuccess()) {
							subscriber.onError(response.getError());
						} else {

							// As with the other typed calls, a null or mistyped result is reported
							// through onError and never emitted.
							if (!(response.getObj() instanceof PackageRobListEntity)) {
								subscriber.onError(ApiExceptionManager
										.dataTypeNotMatchException());
							} else {
								subscriber.onNext((PackageRobListEntity) response
										.getObj());
								subscriber.onCompleted();
							}
						}

					}
				});
	}
}
