/*
 * Wraps the account and user endpoints of a remote gateway in asynchronous calls. Each method
 * builds a request map, enqueues a Retrofit call and reports back through a pair of
 * ResponseCallback objects, one for success and one for failure. Sign-in runs as a chain through
 * cached state. getAppToken stores an app token that getAccessCode sends as its bearer, and
 * getAccessCode stores the access code that getToken sends. getToken then caches the access token
 * together with the user id and customer id that getUserInfo, getCustomerAgency, changePassword
 * and the user-picture methods read back from CacheUtils. Most handlers map outcomes the same way:
 * a transport failure gives "-1" with the exception message, a non-2xx status gives that status as
 * a string, and a body whose IsSuccess is false gives the server's ErrCode and ErrMsg and is
 * reported to TrackManager.
 */
package com.jaldedex.careconnect.net.httpManager.User;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.renraria.commonlibrary.net.PictureRetrofitGatewayUtils;
import com.renraria.commonlibrary.net.RetrofitGatewayUtils;
import com.renraria.commonlibrary.net.RetrofitGeocodeUtils;
import com.renraria.commonlibrary.util.CacheUtils;
import com.jaldedex.careconnect.base.MApplication;
import com.jaldedex.careconnect.manager.TrackManager;
import com.jaldedex.careconnect.net.HostSetting;
import com.jaldedex.careconnect.net.MBaseResponse;
import com.jaldedex.careconnect.net.ResponseCallback;
import com.jaldedex.careconnect.net.httpManager.User.response.CheckVerificationCodeForForgetPasswordResponse;
import com.jaldedex.careconnect.net.httpManager.User.response.GeocodeResponse;
import com.jaldedex.careconnect.net.httpManager.User.response.GetAccessCodeResponse;
import com.jaldedex.careconnect.net.httpManager.User.response.GetAnyPictureResponse;
import com.jaldedex.careconnect.net.httpManager.User.response.GetCustomerLinkedAgencyResponse;
import com.jaldedex.careconnect.net.httpManager.User.response.GetUserPictureResponse;
import com.jaldedex.careconnect.net.httpManager.User.response.PermissionResponse;
import com.jaldedex.careconnect.net.httpManager.User.response.ResetPasswordResponse;
import com.jaldedex.careconnect.net.httpManager.User.response.SendVerificationCodeResponse;
import com.jaldedex.careconnect.net.httpManager.User.response.UserInfoResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.AppAuthTokenResponse;
import com.jaldedex.careconnect.net.httpManager.administration.response.AuthTokenResponse;
import com.jaldedex.careconnect.net.httpManager.subsidy.response.StringResponse;
import com.jaldedex.careconnect.newModel.user.UserInfo;
import com.jaldedex.careconnect.util.StringUtil;

import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserManager {
	/**
	 * Eagerly built single instance. The class keeps no other fields, so all state it reads or
	 * writes lives in CacheUtils.
	 */
	private static UserManager manager = new UserManager();
	public static UserManager getManager() {
		return manager;
	}

	public void getAppToken(final ResponseCallback successCallback, final ResponseCallback failCallback) {
		// Basic credentials are the app id and the app secret joined by a colon, then
		// Base64-encoded on the next line.
		String userNameAndPassword = HostSetting.appId + ":" + HostSetting.getAppSecret();
		// Base64.DEFAULT wraps long output and ends it with a newline, so every newline is removed
		// to keep the Authorization header value on one line.
		String authorization = "Basic " + new String(Base64.encode(userNameAndPassword.getBytes(), Base64.DEFAULT)).replace("\n","");
		HashMap<String, Object> params = new HashMap<>();
		params.put("Provider", "appverify");
		Call<AppAuthTokenResponse> call = RetrofitGatewayUtils.create(IUserDataService.class).getAppToken(authorization, params);
		call.enqueue(new Callback<AppAuthTokenResponse>() {
			@Override
			public void onResponse(Call<AppAuthTokenResponse> call, Response<AppAuthTokenResponse> response) {
				if (response.isSuccessful()) {
					AppAuthTokenResponse result = response.body();
					if (result.IsSuccess) {
						CacheUtils.setAppToken(result.getToken());
						// Records when the app token was obtained, alongside the token itself.
						// Success passes null as data, since the token is only cached.
						CacheUtils.setAppTokenRefreshTime(new Date());
						successCallback.onResponse(result.ErrCode, null);
					} else {
						failCallback.onResponse(result.ErrCode, result.ErrMsg);
						TrackManager.trackAPIError(result.ErrCode, result.ErrMsg, "getAppToken", params);
					}
				} else {
					failCallback.onResponse(String.valueOf(response.code()), response.message());
				}
			}

			@Override
			public void onFailure(Call<AppAuthTokenResponse> call, Throwable t) {
				failCallback.onResponse("-1", t.getMessage());
			}
		});
	}

	/**
	 * Exchanges the access code cached by getAccessCode for an access token. The result is
	 * accepted only when the account type the server returns fits the account type already cached.
	 */
	public void getToken(final ResponseCallback successCallback, final ResponseCallback failCallback) {
		HashMap<String, Object> params = new HashMap<>();
		params.put("Provider", "accesscode");
		HashMap<String, String> header = new HashMap<>();
		header.put("Content-Type", "application/json");
		// Builds its own header instead of using HostSetting.gatewayHeader, with the cached access
		// code as the bearer.
		header.put("Authorization", "Bearer " + CacheUtils.getAccessCode());

		Call<AuthTokenResponse> call = RetrofitGatewayUtils.create(IUserDataService.class).signIn(header, params);
		call.enqueue(new Callback<AuthTokenResponse>() {
			@Override
			public void onResponse(Call<AuthTokenResponse> call, Response<AuthTokenResponse> response) {
				if (response.isSuccessful()) {
					AuthTokenResponse result = response.body();
					if (result.IsSuccess) {
						// For type "2", the token, user id, user name, customer id, roles and apps
						// are cached before success is reported. On a mismatch nothing is cached
						// and only the failure callback fires.
						if (result.getAccountType().equals("2")) {
							// 如果登录是agency请求的，那么缓存中的账号类型必须也是agency
							if (!CacheUtils.getAccountType().equals("2")) {
								failCallback.onResponse(result.ErrCode, "not_authorized");
							} else {
								CacheUtils.setAccessToken(result.getToken());
								CacheUtils.setUserId(result.getUserId());
								CacheUtils.setUserName(result.getUserName());
								CacheUtils.setCustomerId(result.getCustomerId());
								CacheUtils.setRoles(result.getRoles());
								CacheUtils.setApps(result.getApps());
								successCallback.onResponse(result.ErrCode, null);
							}
						} else if (result.getAccountType().equals("1")) {
							// 如果登录是customer请求的，那么缓存中既可以是customer也可以是agency
							if (!CacheUtils.getAccountType().equals("1")
									&& !(CacheUtils.getAccountType().equals("2") && result.canLoginAsParent())) {
								// Rejects only when the cached type is neither "1" nor a "2" whose
								// result allows login as parent. A cached "1" passes, a cached "2"
								// passes only if canLoginAsParent() is true, and any other cached
								// type fails.
								failCallback.onResponse(result.ErrCode, "not_authorized");
							} else {
								// Same six cache writes as the type "2" branch, so both accepted
								// branches leave the cache in the same shape.
								CacheUtils.setAccessToken(result.getToken());
								CacheUtils.setUserId(result.getUserId());
								CacheUtils.setUserName(result.getUserName());
								CacheUtils.setCustomerId(result.getCustomerId());
								CacheUtils.setRoles(result.getRoles());
								CacheUtils.setApps(result.getApps());
								successCallback.onResponse(result.ErrCode, null);
							}
						} else {
							// For any other account type, a body ErrCode of "401" triggers a token
							// refresh and returns without calling either callback. The caller
							// hears nothing back on this path.
							if (result.ErrCode.equals("401")) {
								MApplication.getmApplication().refreshToken();
								return;
							}
							// Otherwise the cached access code is cleared. A later getToken then
							// sends a bearer with an empty code until getAccessCode stores a new
							// one.
							CacheUtils.setAccessCode("");
							failCallback.onResponse(result.ErrCode, "not_authorized");
						}
					} else {
						failCallback.onResponse(result.ErrCode, result.ErrMsg);
						TrackManager.trackAPIError(result.ErrCode, result.ErrMsg, "getToken", params);
					}
				} else {
					// An HTTP 401 asks the application to refresh its token and still reports the
					// failure. This differs from the body-level 401 above, which reports nothing.
					if (response.code() == 401) {
						MApplication.getmApplication().refreshToken();
						failCallback.onResponse(String.valueOf(response.code()), response.message());
						return;
					}
					failCallback.onResponse(String.valueOf(response.code()), response.message());
				}
			}

			@Override
			public void onFailure(Call<AuthTokenResponse> call, Throwable t) {
				failCallback.onResponse("-1", t.getMessage());
			}
		});

	}

	/**
	 * Signs in with account and password, using the app token cached by getAppToken as the bearer,
	 * so that token must already be cached for the header to carry it. On success it caches the
	 * access code that getToken sends next.
	 */
	public void getAccessCode(final String account, String password, final ResponseCallback successCallback, final ResponseCallback failCallback) {
		HashMap<String, Object> params = new HashMap<>();
		params.put("User", account);
		params.put("PWD", password);
		params.put("AppId", "home");
		// 3888000 seconds is 45 days (3888000 / 86400).
		params.put("ExpiredSeconds", 3888000);
		HashMap<String, String> header = HostSetting.gatewayHeader();
		// gatewayHeader supplies the base map, which this call extends with the app-token bearer.
		header.put("Authorization", "Bearer " + CacheUtils.getAppToken());
		Call<GetAccessCodeResponse> call = RetrofitGatewayUtils.create(IUserDataService.class).getAccessCode(header, params);
		call.enqueue(new Callback<GetAccessCodeResponse>() {
			@Override
			public void onResponse(Call<GetAccessCodeResponse> call, Response<GetAccessCodeResponse> response) {
				if (response.isSuccessful()) {
					GetAccessCodeResponse result = response.body();
					if (result.IsSuccess) {
						CacheUtils.setAccessCode(result.getAccessCode());
						// The cached account has every "+1-" removed, e.g. "+1-5550100" is stored
						// as "5550100". replace drops each occurrence, not only a leading one.
						CacheUtils.setUserAccount(account.replace("+1-",""));
						successCallback.onResponse(result.ErrCode, "");
					} else {
						// A body ErrCode of "401" reports the failure first and then asks for a
						// token refresh. Failures in this method are never sent to TrackManager.
						if (result.ErrCode.equals("401")) {
							failCallback.onResponse(result.ErrCode, result.ErrMsg);
							MApplication.getmApplication().refreshToken();
							return;
						}
						failCallback.onResponse(result.ErrCode, result.ErrMsg);
					}
				} else {
					failCallback.onResponse(String.valueOf(response.code()), response.message());
				}
			}

			@Override
			public void onFailure(Call<GetAccessCodeResponse> call, Throwable t) {
				failCallback.onResponse("-1", t.getMessage());
			}
		});
	}

	/**
	 * Fetches the permission data for the fixed AppId, caches it with CacheUtils and passes the
	 * same data to the success callback.
	 */
	public void getPermission(final ResponseCallback successCallback, final ResponseCallback failCallback) {
		HashMap<String, Object> params = new HashMap<>();
		params.put("AppId", "2200");
		Call<PermissionResponse> call = RetrofitGatewayUtils.create(IUserDataService.class).getPermission(HostSetting.gatewayHeader(), HostSetting.bodyString(params));
		call.enqueue(new Callback<PermissionResponse>() {
			@Override
			public void onResponse(Call<PermissionResponse> call, Response<PermissionResponse> response) {
				if (response.isSuccessful()) {
					PermissionResponse result = response.body();
					if (result.IsSuccess) {
						CacheUtils.setPermission(result.getData());
						Log.i("TAG", "onResponse: "+result.getData().toString());
						successCallback.onResponse(result.ErrCode, result.getData());
					} else {
						failCallback.onResponse(result.ErrCode, result.ErrMsg);
						// The body string is rebuilt from params for tracking, so the tracked
						// value matches what was sent.
						TrackManager.trackAPIError(result.ErrCode, result.ErrMsg, "getPermission", HostSetting.bodyString(params));
					}
				} else {
					failCallback.onResponse(String.valueOf(response.code()), response.message());
				}
			}

			@Override
			public void onFailure(Call<PermissionResponse> call, Throwable t) {
				failCallback.onResponse("-1", t.getMessage());
			}
		});
	}

	/**
	 * Registers a new account with first and last name, organization name and password, with
	 * NeedCreateSite set to true.
	 */
	public void signUp(String account, String firstName, String lastName, String orgName,
					   String password, final ResponseCallback successCallback, final ResponseCallback failCallback) {
		HashMap<String, Object> params = new HashMap<>();
		// An account containing "@" is sent as LogonType "0" with no country code. Any other
		// account, e.g. "5550100", is sent as LogonType "1" with CountryCode "1".
		if (account.contains("@")) {
			params.put("LogonType", "0");
		} else {
			params.put("LogonType", "1");
			params.put("CountryCode", "1");
		}
		params.put("LogonName", account);
		params.put("UserFirstName", firstName);
		params.put("UserLastName", lastName);
		params.put("CustomerName", orgName);
		// The password goes into the request as passed in. Unlike changePassword, no hashing is
		// done here.
		params.put("UserPWD", password);
		params.put("NeedCreateSite", true);

		Call<StringResponse> call = RetrofitGatewayUtils.create(IUserDataService.class).signUp(HostSetting.gatewayHeader(), params);
		call.enqueue(new Callback<StringResponse>() {
			@Override
			public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
				if (response.isSuccessful()) {
					StringResponse result = response.body();
					if (result.IsSuccess) {
						// On success the callback receives the response's string data.
						successCallback.onResponse(result.ErrCode, result.getData());
					} else {
						failCallback.onResponse(result.ErrCode, result.ErrMsg);
						TrackManager.trackAPIError(result.ErrCode, result.ErrMsg, "signUp", params);
					}
				} else {
					failCallback.onResponse(String.valueOf(response.code()), response.message());
				}
			}

			@Override
			public void onFailure(Call<StringResponse> call, Throwable t) {
				failCallback.onResponse("-1", t.getMessage());
			}
		});
	}

	/**
	 * Looks up the agencies linked to the customer id cached by getToken and hands the response
	 * data to the success callback.
	 */
	public void getCustomerAgency(final ResponseCallback successCallback, final ResponseCallback failCallback) {
		HashMap<String, Object> params = new HashMap<>();
		params.put("RequestCustomerId", CacheUtils.getCustomerId());
		Call<GetCustomerLinkedAgencyResponse> call = RetrofitGatewayUtils.create(IUserDataService.class)
				.getCustomerAgency(HostSetting.gatewayHeader(), HostSetting.bodyString(params));
		call.enqueue(new Callback<GetCustomerLinkedAgencyResponse>() {
			@Override
			public void onResponse(Call<GetCustomerLinkedAgencyResponse> call, Response<GetCustomerLinkedAgencyResponse> response) {
				if (response.isSuccessful()) {
					GetCustomerLinkedAgencyResponse result = response.body();
					if (result.IsSuccess) {
						successCallback.onResponse(result.ErrCode, result.getData());
					} else {
						failCallback.onResponse(result.ErrCode, result.ErrMsg);
						TrackManager.trackAPIError(result.ErrCode, result.ErrMsg, "getCustomerAgency", HostSetting.bodyString(params));
					}
				} else {
					failCallback.onResponse(String.valueOf(response.code()), response.message());
				}
			}

			@Override
			public void onFailure(Call<GetCustomerLinkedAgencyResponse> call, Throwable t) {
				failCallback.onResponse("-1", t.getMessage());
			}
		});
	}

	/**
	 * Loads the profile of the user id cached by getToken.
	 */
	public void getUserInfo(final ResponseCallback successCallback, final ResponseCallback failCallback) {
		HashMap<String, Object> params = new HashMap<>();
		params.put("MyUserId", CacheUtils.getUserId());
		Call<UserInfoResponse> call = RetrofitGatewayUtils.create(IUserDataService.class).getUserInfo(HostSetting.gatewayHeader(), HostSetting.bodyString(params));
		call.enqueue(new Callback<UserInfoResponse>() {
			@Override
			public void onResponse(Call<UserInfoResponse> call, Response<UserInfoResponse> response) {
				// 401 is checked before isSuccessful so that it both reports the failure and
				// triggers a token refresh. Any other non-2xx status only reports.
				if (response.code() == 401) {
					failCallback.onResponse(String.valueOf(response.code()), response.message());
					MApplication.getmApplication().refreshToken();
					return;
				}

				if (response.isSuccessful()) {
					UserInfoResponse result = response.body();
					if (result.IsSuccess) {
						// A successful body with no data is still treated as a failure. The whole
						// result, via toString, is tracked instead of ErrMsg.
						if (result.getData() == null) {
							failCallback.onResponse(result.getErrCode(), result.ErrMsg);
							TrackManager.trackAPIError(result.getErrCode(), result.toString(), "getUserInfo", params);
						} else {
							successCallback.onResponse(result.getErrCode(), result.getData());
						}
					} else {
						failCallback.onResponse(result.getErrCode(), result.ErrMsg);
						TrackManager.trackAPIError(result.getErrCode(), result.ErrMsg, "getUserInfo", HostSetting.bodyString(params));
					}
				} else {
					failCallback.onResponse(String.valueOf(response.code()), response.message());
				}
			}

			@Override
			public void onFailure(Call<UserInfoResponse> call, Throwable t) {
				failCallback.onResponse("-1", t.getMessage());
			}
		});
	}

	/**
	 * Sends the editable profile fields of info wrapped under a "Data" key, serialized with
	 * bodyObject rather than bodyString.
	 */
	public void updateUserInfo(UserInfo info, final ResponseCallback successCallback, final ResponseCallback failCallback) {
		HashMap<String, Object> data = new HashMap<>();
		// UserId always comes from the cache, not from info, so the update addresses the cached
		// user whatever info holds.
		data.put("UserId", CacheUtils.getUserId());
		data.put("LogonName", info.getLogonName());
		data.put("PinCode", info.getPinCode());
		data.put("FirstName", info.getFirstName());
		data.put("LastName", info.getLastName());
		data.put("Phone", info.getPhone());
		data.put("Email", info.getEmail());
		data.put("Cell", info.getCell());
		data.put("TimeZone", info.getTimeZone());
		data.put("Gender", info.getGender());
		data.put("Language", info.getLanguage());
		data.put("Title", info.getTitle());
		data.put("Address", info.getAddress());
		data.put("Zip", info.getZip());
		data.put("City", info.getCity());
		data.put("State", info.getState());
		data.put("Force", info.getForce());
		// Roles is always put as null rather than taken from info.
		data.put("Roles", null);
		HashMap<String, Object> params = new HashMap<>();
		params.put("Data", data);
		Call<UserInfoResponse> call = RetrofitGatewayUtils.create(IUserDataService.class).updateUserInfo(HostSetting.gatewayHeader(), HostSetting.bodyObject(params));
		call.enqueue(new Callback<UserInfoResponse>() {
			@Override
			public void onResponse(Call<UserInfoResponse> call, Response<UserInfoResponse> response) {
				if (response.isSuccessful()) {
					UserInfoResponse result = response.body();
					if (result.IsSuccess) {
						successCallback.onResponse(result.ErrCode, result.getData());
					} else {
						failCallback.onResponse(result.ErrCode, result.ErrMsg);
						TrackManager.trackAPIError(result.ErrCode, result.ErrMsg, "updateUserInfo", HostSetting.bodyObject(params));
					}
				} else {
					failCallback.onResponse(String.valueOf(response.code()), response.message());
				}
			}

			@Override
			public void onFailure(Call<UserInfoResponse> call, Throwable t) {
				failCallback.onResponse("-1", t.getMessage());
			}
		});
	}

	/**
	 * Changes the cached user's password, given both the new and the old one.
	 */
	public void changePassword(String newPassword, String oldPassword, final ResponseCallback successCallback, final ResponseCallback failCallback) {
		HashMap<String, Object> params = new HashMap<>();
		params.put("RequestUserId", CacheUtils.getUserId());
		// Each password is prefixed with the same fixed text and line break, then MD5-hashed
		// through StringUtil. Only the digests go into the request.
		params.put("NewPassword", StringUtil.getMD5("CarePortal\r\n" + newPassword));
		params.put("OldPassword", StringUtil.getMD5("CarePortal\r\n" + oldPassword));
		Call<MBaseResponse> call = RetrofitGatewayUtils.create(IUserDataService.class).changePassword(HostSetting.gatewayHeader(), HostSetting.bodyString(params));
		call.enqueue(new Callback<MBaseResponse>() {
			@Override
			public void onResponse(Call<MBaseResponse> call, Response<MBaseResponse> response) {
				if (response.isSuccessful()) {
					MBaseResponse result = response.body();
					if (result.IsSuccess) {
						// Success passes the whole response object rather than a data field.
						successCallback.onResponse(result.ErrCode, result);
					} else {
						failCallback.onResponse(result.ErrCode, result.ErrMsg);
						TrackManager.trackAPIError(result.ErrCode, result.ErrMsg, "changePassword", HostSetting.bodyString(params));
					}
				} else {
					failCallback.onResponse(String.valueOf(response.code()), response.message());
				}
			}

			@Override
			public void onFailure(Call<MBaseResponse> call, Throwable t) {
				failCallback.onResponse("-1", t.getMessage());
			}
		});
	}

	/**
	 * Fetches the cached user's picture and passes its picture file to the success callback.
	 */
	public void getUserPicture(final ResponseCallback successCallback, final ResponseCallback failCallback) {
		HashMap<String, Object> params = new HashMap<>();
		params.put("RequestUserId", CacheUtils.getUserId());
		Call<GetUserPictureResponse> call = RetrofitGatewayUtils.create(IUserDataService.class)
				.getUserPicture(HostSetting.gatewayHeader(), HostSetting.bodyString(params));
		call.enqueue(new Callback<GetUserPictureResponse>() {
			@Override
			public void onResponse(Call<GetUserPictureResponse> call, Response<GetUserPictureResponse> response) {
				if (response.isSuccessful()) {
					GetUserPictureResponse result = response.body();
					if (result.IsSuccess) {
						successCallback.onResponse(result.ErrCode, result.getPictureFile());
					} else {
						failCallback.onResponse(result.ErrCode, result.ErrMsg);
						TrackManager.trackAPIError(result.ErrCode, result.ErrMsg, "getUserPicture", HostSetting.bodyString(params));
					}
				} else {
					failCallback.onResponse(String.valueOf(response.code()), response.message());
				}
			}

			@Override
			public void onFailure(Call<GetUserPictureResponse> call, Throwable t) {
				failCallback.onResponse("-1", t.getMessage());
			}
		});
	}

	/**
	 * Fetches a picture by key from a separate picture service, using its own API key header and a
	 * form-encoded body instead of the gateway header.
	 */
	public void getAnyPicture(Context context, String size, String key, final ResponseCallback successCallback, final ResponseCallback failCallback) {
		HashMap<String, String> header = new HashMap<>();
		header.put("x-api-key", HostSetting.getPictureKey(context));
		header.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
		header.put("Accept", "application/json");

		HashMap<String, String> params = new HashMap<>();
		params.put("key", key);
		// The same size goes into width and height, so the request is always square, e.g. size
		// "64" asks for 64 by 64.
		params.put("width", size);
		params.put("height", size);

		Call<GetAnyPictureResponse> call = PictureRetrofitGatewayUtils.create(IUserDataService.class).getAnyPicture(header, params);
		call.enqueue(new Callback<GetAnyPictureResponse>() {
			@Override
			public void onResponse(Call<GetAnyPictureResponse> call, Response<GetAnyPictureResponse> response) {
				if (response.isSuccessful()) {
					GetAnyPictureResponse result = response.body();
					// Success is decided only by non-null data, not by IsSuccess. A null-data
					// failure carries an empty message and is not tracked.
					if (result.getData() != null) {
						successCallback.onResponse(result.ErrCode, result.getData());
					} else {
						failCallback.onResponse(result.ErrCode, "");
					}
				} else {
					failCallback.onResponse(String.valueOf(response.code()), response.message());
				}
			}

			@Override
			public void onFailure(Call<GetAnyPictureResponse> call, Throwable t) {
				failCallback.onResponse("-1", t.getMessage());
			}
		});
	}

	/**
	 * Uploads the picture given as a string for the cached user, with an empty picture name. It
	 * returns the picture file the server sends back, using the same response type as
	 * getUserPicture.
	 */
	public void uploadUserPicture(String file, final ResponseCallback successCallback, final ResponseCallback failCallback) {
		HashMap<String, Object> params = new HashMap<>();
		params.put("RequestUserId", CacheUtils.getUserId());
		params.put("UserPicture", file);
		params.put("PictureName", "");
		Call<GetUserPictureResponse> call = RetrofitGatewayUtils.create(IUserDataService.class)
				.uploadUserPicture(HostSetting.gatewayHeader(), HostSetting.bodyString(params));
		call.enqueue(new Callback<GetUserPictureResponse>() {
			@Override
			public void onResponse(Call<GetUserPictureResponse> call, Response<GetUserPictureResponse> response) {
				if (response.isSuccessful()) {
					GetUserPictureResponse result = response.body();
					if (result.IsSuccess) {
						successCallback.onResponse(result.ErrCode, result.getPictureFile());
					} else {
						failCallback.onResponse(result.ErrCode, result.ErrMsg);
						TrackManager.trackAPIError(result.ErrCode, result.ErrMsg, "uploadUserPicture", HostSetting.bodyString(params));
					}
				} else {
					failCallback.onResponse(String.valueOf(response.code()), response.message());
				}
			}

			@Override
			public void onFailure(Call<GetUserPictureResponse> call, Throwable t) {
				failCallback.onResponse("-1", t.getMessage());
			}
		});
	}

	public void getZipInfo(String zip, final ResponseCallback successCallback, final ResponseCallback failCallback) {
		HashMap<String, Object> params = new HashMap<>();
		// The zip is sent as an address with ",USA" appended, e.g. "10001" becomes "10001,USA".
		params.put("address", zip + ",USA");
		Call<GeocodeResponse> call = RetrofitGeocodeUtils.create(IUserDataService.class)
				.getZipInfo(HostSetting.gatewayHeader(), HostSetting.bodyString(params));
		call.enqueue(new Callback<GeocodeResponse>() {
			@Override
			public void onResponse(Call<GeocodeResponse> call, Response<GeocodeResponse> response) {
				if (response.isSuccessful()) {
					GeocodeResponse result = response.body();
					// Only the first result is examined. It counts as a match if its types contain
					// "postal_code", and then its formatted address goes to the success callback.
					if (result.getResults() != null && result.getResults().size() > 0) {
						if (result.getResults().get(0).getTypes().contains("postal_code")) {
							// Every outcome except an HTTP error passes "-1" as the code, success
							// included, so callers tell outcomes apart by which callback fires.
							successCallback.onResponse("-1", result.getResults().get(0).getFormatted_address());
						} else {
							failCallback.onResponse("-1", "");
						}
					} else {
						failCallback.onResponse("-1", "");
					}
				} else {
					failCallback.onResponse(String.valueOf(response.code()), response.message());
				}
			}

			@Override
			public void onFailure(Call<GeocodeResponse> call, Throwable t) {
				failCallback.onResponse("-1", t.getMessage());
			}
		});
	}

	/**
	 * Asks the server to send a verification code to the account, with VerificationType fixed at
	 * "2".
	 */
	public void sendCode(String account, final ResponseCallback successCallback, final ResponseCallback failCallback) {
		HashMap<String, Object> params = new HashMap<>();
		// Same "@" split as signUp, but under the keys AccountType and PhoneCountryCode.
		if (account.contains("@")) {
			params.put("AccountType", "0");
		} else {
			params.put("AccountType", "1");
			params.put("PhoneCountryCode", "1");
		}
		params.put("VerificationType", "2");
		params.put("Account", account);
		Call<SendVerificationCodeResponse> call = RetrofitGatewayUtils.create(IUserDataService.class)
				.sendCode(HostSetting.gatewayHeader(), params);
		call.enqueue(new Callback<SendVerificationCodeResponse>() {
			@Override
			public void onResponse(Call<SendVerificationCodeResponse> call, Response<SendVerificationCodeResponse> response) {
				if (response.isSuccessful()) {
					SendVerificationCodeResponse result = response.body();
					if (result.IsSuccess) {
						successCallback.onResponse(result.ErrCode, result.getSendResult());
					} else {
						failCallback.onResponse(result.ErrCode, result.ErrMsg);
						TrackManager.trackAPIError(result.ErrCode, result.ErrMsg, "sendCode", params);
					}
				} else {
					failCallback.onResponse(String.valueOf(response.code()), response.message());
				}
			}

			@Override
			public void onFailure(Call<SendVerificationCodeResponse> call, Throwable t) {
				failCallback.onResponse("-1", t.getMessage());
			}
		});
	}

	/**
	 * Checks a verification code for the account, using the same account-type split as sendCode.
	 * The server's check result goes to the success callback.
	 */
	public void checkCode(String account, String code, final ResponseCallback successCallback, final ResponseCallback failCallback) {
		HashMap<String, Object> params = new HashMap<>();
		if (account.contains("@")) {
			params.put("AccountType", "0");
		} else {
			params.put("AccountType", "1");
			params.put("PhoneCountryCode", "1");
		}
		params.put("VerificationCode", code);
		params.put("Account", account);
		Call<CheckVerificationCodeForForgetPasswordResponse> call = RetrofitGatewayUtils.create(IUserDataService.class)
				.checkCode(HostSetting.gatewayHeader(), params);
		call.enqueue(new Callback<CheckVerificationCodeForForgetPasswordResponse>() {
			@Override
			public void onResponse(Call<CheckVerificationCodeForForgetPasswordResponse> call, Response<CheckVerificationCodeForForgetPasswordResponse> response) {
				if (response.isSuccessful()) {
					CheckVerificationCodeForForgetPasswordResponse result = response.body();
					if (result.IsSuccess) {
						successCallback.onResponse(result.ErrCode, result.getCheckResult());
					} else {
						failCallback.onResponse(result.ErrCode, result.ErrMsg);
						TrackManager.trackAPIError(result.ErrCode, result.ErrMsg, "checkCode", params);
					}
				} else {
					failCallback.onResponse(String.valueOf(response.code()), response.message());
				}
			}

			@Override
			public void onFailure(Call<CheckVerificationCodeForForgetPasswordResponse> call, Throwable t) {
				failCallback.onResponse("-1", t.getMessage());
			}
		});
	}

	/**
	 * Sets a new password for the account, sending the verification code along with it. The
	 * password is sent as given, not hashed as in changePassword.
	 */
	public void resetPwd(String account, String code, String password, final ResponseCallback successCallback, final ResponseCallback failCallback) {
		HashMap<String, Object> params = new HashMap<>();
		if (account.contains("@")) {
			params.put("AccountType", "0");
		} else {
			params.put("AccountType", "1");
			params.put("PhoneCountryCode", "1");
		}
		params.put("VerificationCode", code);
		params.put("Account", account);
		params.put("NewPassword", password);
		Call<ResetPasswordResponse> call = RetrofitGatewayUtils.create(IUserDataService.class)
				.resetPwd(HostSetting.gatewayHeader(), params);
		call.enqueue(new Callback<ResetPasswordResponse>() {
			@Override
			public void onResponse(Call<ResetPasswordResponse> call, Response<ResetPasswordResponse> response) {
				if (response.isSuccessful()) {
					ResetPasswordResponse result = response.body();
					if (result.IsSuccess) {
						// On success the callback receives the server's reset result rather than
						// the whole response.
						successCallback.onResponse(result.ErrCode, result.getResetResult());
					} else {
						failCallback.onResponse(result.ErrCode, result.ErrMsg);
						TrackManager.trackAPIError(result.ErrCode, result.ErrMsg, "resetPwd", params);
					}
				} else {
					failCallback.onResponse(String.valueOf(response.code()), response.message());
				}
			}

			@Override
			public void onFailure(Call<ResetPasswordResponse> call, Throwable t) {
				failCallback.onResponse("-1", t.getMessage());
			}
		});
	}

}
