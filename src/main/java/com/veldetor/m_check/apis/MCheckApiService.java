/*
 * Describes, as a Retrofit interface, the HTTP endpoints a vehicle and mineral checking app calls,
 * so that Retrofit can generate an implementation in which each method builds one request and
 * returns an unexecuted Call. Each relative path is resolved against the base URL of the Retrofit
 * instance that creates the proxy, and the reply body is turned into the declared model type by
 * that instance's converter. Requests are authorised in four ways: an Authorization header, a
 * ckg-api-key header paired with a login_token value, an x-api-key header, or a CustomKey header.
 * Several endpoints are reached through more than one method, differing only in which filter field
 * is sent or which model the reply is parsed into.
 */
package com.veldetor.m_check.apis;

import com.veldetor.m_check.models.ActionObservation;
import com.veldetor.m_check.models.AllVideoImages;
import com.veldetor.m_check.models.AppVersion;
import com.veldetor.m_check.models.BarrierUpdates;
import com.veldetor.m_check.models.BarrierUpdatesResponse;
import com.veldetor.m_check.models.ChangePasswordResponse;
import com.veldetor.m_check.models.CheckAlerts;
import com.veldetor.m_check.models.CheckGateAlert;
import com.veldetor.m_check.models.CheckingGateIssues;
import com.veldetor.m_check.models.CheckingResponse;
import com.veldetor.m_check.models.DetailsReponse;
import com.veldetor.m_check.models.District;
import com.veldetor.m_check.models.DistrictResponse;
import com.veldetor.m_check.models.Downloads;
import com.veldetor.m_check.models.GetImagesForNotice;
import com.veldetor.m_check.models.GetMineTagDemo;
import com.veldetor.m_check.models.Login;
import com.veldetor.m_check.models.LoginResponse;
import com.veldetor.m_check.models.LoginVerifyUser;
import com.veldetor.m_check.models.MBGetDataResponse;
import com.veldetor.m_check.models.Mineral;
import com.veldetor.m_check.models.MiningDataResponse;
import com.veldetor.m_check.models.MyActivity;
import com.veldetor.m_check.models.NoticeDetails;
import com.veldetor.m_check.models.NoticeListResponse;
import com.veldetor.m_check.models.OTPresponse;
import com.veldetor.m_check.models.Offence;
import com.veldetor.m_check.models.PenaltyCalculationResponse;
import com.veldetor.m_check.models.Profile;
import com.veldetor.m_check.models.ResponseTakeEvidence;
import com.veldetor.m_check.models.State;
import com.veldetor.m_check.models.StatusModel;
import com.veldetor.m_check.models.SubmitResponse;
import com.veldetor.m_check.models.TagDetailResponse;
import com.veldetor.m_check.models.UpdateFcmWithLoginToken;
import com.veldetor.m_check.models.UserResponse;
import com.veldetor.m_check.models.VahanDetailsByChassisEngine;
import com.veldetor.m_check.models.VahanStatus;
import com.veldetor.m_check.models.VehicleDetailsForeNotice;
import com.veldetor.m_check.models.VehicleResponse;
import com.veldetor.m_check.models.VehicleTrackResponse;
import com.veldetor.m_check.models.VerificationResponse;
import com.veldetor.m_check.models.eNoticeResponse;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * Retrofit.create turns this interface into a proxy. Nothing goes over the network until execute
 * or enqueue runs on a returned Call, and a Call can run only once, so a retry needs clone.
 */
public interface MCheckApiService {
    @Multipart
    @POST("upload")
    Call<SubmitResponse> upload(
            @Part("tag_number") RequestBody tag_number,
            @Part("geo_location") RequestBody geo_location,
            @Part("date_time") RequestBody date_time,
            @Part("registration_no") RequestBody registration_no,
            @Part("ground_clearance_level") RequestBody ground_clearance_level,
            @Part("tare_weight") RequestBody tare_weight,
            @Part("verification_status") RequestBody verification_status,
            @Part("remark") RequestBody remark,
            @Part("district_name") RequestBody district_name,
            @Part("user_id") RequestBody user_id,
            @Header("Authorization") String token,
            @Part MultipartBody.Part image1,
            @Part MultipartBody.Part image2,
            @Part MultipartBody.Part image3
    );

    /**
     * Both the key and the lookup value travel as request headers rather than in the path, so this
     * GET has no body and no path variable. The reply is parsed into a list, one entry per element
     * of the returned array.
     */
    @GET("eTPNO")
    Call<List<DetailsReponse>> detailsapi(
            @Header("CustomKey") String key,
            @Header("eTPNO") String value
    );

    /**
     * The number fills the path segment and is URL-encoded by Retrofit. A null value makes
     * Retrofit throw IllegalArgumentException while building the request, so nothing is sent.
     */
    @GET("request_otp/{mobile_no}")
    Call<OTPresponse> sendotp(@Path("mobile_no") String mobile_no, @Header("Authorization") String token);

    /**
     * Both the number and the one-time code are path segments, so neither may be null. This uses
     * the same Authorization header scheme as sendotp.
     */
    @GET("verification/{mobile_no}/{otp}")
    Call<VerificationResponse> verifyotp(@Path("mobile_no") String mobile_no, @Path("otp") String otp, @Header("Authorization") String token);

    /**
     * This is the only form post that sends no header at all. The five values are written as form
     * fields in parameter order, and any null argument is left out of the body rather than sent
     * empty.
     */
    @FormUrlEncoded
    @POST("register")
    Call<UserResponse> userRegistration(
            @Field("name") String name,
            @Field("email") String email,
            @Field("password") String password,
            @Field("password_confirmation") String password_confirmation,
            @Field("mobile") String mobile
    );


    /**
     * The vehicle number is placed in the path, so characters such as spaces or slashes are
     * percent-encoded before sending.
     */
    @GET("vehicle_data/{vehicle_no}")
    Call<VehicleResponse> vehicleresponse(@Path("vehicle_no") String vehicle_no, @Header("Authorization") String token);


    /**
     * The tag value fills the single path segment, using the Authorization header scheme of the
     * other path-based lookups.
     */
    @GET("tag/{tag_detail}")
    Call<TagDetailResponse> tag_detail(@Path("tag_detail") String tag_detail, @Header("Authorization") String token);

    /**
     * Takes no arguments and sends no key header, unlike every other lookup in this interface.
     */
    @GET("api/v1/test")
    Call<GetMineTagDemo> getMineTagDetails();

    /**
     * Uses an x-api-key header, a different header name from the ckg-api-key sent by the app
     * endpoints. The pack argument fills the last path segment.
     */
    @GET("master/appversion/{pack}")
    Call<AppVersion> getAppVersion(@Header("x-api-key") String xapikey, @Path("pack") String pack);


    /**
     * The user id becomes a path segment, so a null id fails while the request is being built,
     * before anything is sent.
     */
    @GET("district/{user_id}")
    Call<DistrictResponse> district(@Path("user_id") String user_id, @Header("Authorization") String token);

    /**
     * Sends username, device_id and otp_send_on and returns LoginVerifyUser. loginVerifyOTP is the
     * call that accepts a login_otp together with user_id and device_id.
     */
    @FormUrlEncoded
    @POST("app/login/verify_user")
    Call<LoginVerifyUser> loginVerifyUser(
            @Header("ckg-api-key") String ckg_api_key,
            @Field("username") String username,
            @Field("device_id") String device_id,
            @Field("otp_send_on") String otp_send_on
    );

    /**
     * The ckg-api-key header is declared last, but Retrofit places headers separately from form
     * fields, so its position among the parameters does not change the body.
     */
    @FormUrlEncoded
    @POST("app/login")
    Call<Login> login(
            @Field("mobile_no") String mobile,
            @Field("password") String password,
            @Field("device_id") String device_id,
            @Header("ckg-api-key") String ckg_api_key

    );
    /**
     * Posts to "login" without the app/ prefix, authorises with an Authorization header instead of
     * ckg-api-key, and parses into LoginResponse rather than Login.
     */
    @FormUrlEncoded
    @POST("login")
    Call<LoginResponse> loginRFID(
            @Field("username") String username,
            @Field("password") String password,
            @Header("Authorization") String token

    );

    /**
     * Returns Profile, the same model as getUserRefreshData and updateRefreshData, and carries
     * fcm_token in the same request as the code being checked.
     */
    @FormUrlEncoded
    @POST("app/login/verify-otp")
    Call<Profile> loginVerifyOTP(
            @Header("ckg-api-key") String ckg_api_key,
            @Field("login_otp") String login_otp,
            @Field("fcm_token") String fcm_token,
            @Field("device_id") String device_id,
            @Field("user_id") String user_id
    );


    /**
     * Every value is a String except after_notice_preview, which Retrofit writes using its
     * toString form and omits when null. offence_id, mineral_id, overloaded_volume,
     * transported_volume, evidence_id and ov_with_wo_istp share their names with fields of
     * getCalculation. With this many String parameters, swapping two arguments still compiles but
     * sends values under the wrong field names.
     */
    @FormUrlEncoded
    @POST("submit_notice")
    Call<eNoticeResponse> postNotice(
            @Header("ckg-api-key") String ckg_api_key,
            @Field("login_token") String login_token,
            @Field("user_id") String user_id,
            @Field("vehicle_number") String vehicle_number,
            @Field("vehicle_type") String vehicle_type,
            @Field("owner_name") String owner_name,
            @Field("owner_mobile") String owner_mobile,
            @Field("owner_address") String owner_address,
            @Field("offence_id") String offence_id,
            @Field("mineral_id") String mineral_id,
            @Field("royalty") String royalty,
            @Field("overloaded_volume") String overloaded_volume,
            @Field("offence_name") String offence_name,
            @Field("mineral_name") String mineral_name,
            @Field("transported_volume") String transported_volume,
            @Field("penalty_amount") String penalty_amount,
            @Field("evidence_id") String evidence_id,
            @Field("checking_datetime") String checking_datetime,
            @Field("checking_location") String checking_location,
            @Field("case_id") String case_id,
            @Field("remarks") String remarks,
            @Field("measuring_unit") String measuring_unit,
            @Field("penalty_description") String penalty_description,
            @Field("checkCondition") String checkCondition,
            @Field("driver_name") String driver_name,
            @Field("driver_mobile") String driver_mobile,
            @Field("mobile_data") String mobile_data,
            @Field("doc_type") String doc_type,
            @Field("state_doc_no") String state_doc_no,
            @Field("istp_doc_no") String istp_doc_no,
            @Field("tehsil") String tehsil,
            @Field("after_notice_preview") Integer after_notice_preview,
            @Field("ov_with_wo_istp") String ov_with_wo_istp
    );

    /**
     * Only the login token is sent in the body, so the returned list depends on the token and the
     * api key alone.
     */
    @FormUrlEncoded
    @POST("get-sub-mineral-list")
    Call<Mineral> getSubMineralList(
            @Field("login_token") String login_token,
            @Header("ckg-api-key") String ckg_api_key
    );

    /**
     * Same request shape as getSubMineralList: one login_token field plus the ckg-api-key header,
     * posting to a different path.
     */
    @FormUrlEncoded
    @POST("get-offence-list")
    Call<Offence> getOffenceList(
            @Field("login_token") String login_token,
            @Header("ckg-api-key") String ckg_api_key
    );

    /**
     * Multipart form in which every value is a named text RequestBody except vehicle_image, the
     * only file part, which must carry its own name through createFormData. All text parameters
     * share one type, so argument order is the only thing tying each value to its field name. Null
     * parts are left out of the request.
     */
    @Multipart
    @POST("checking/add-update-vehicle-observation")
    Call<ActionObservation> PostActionObservation(
            @Part("unique_mining_id") RequestBody unique_mining_id,
            @Part("check_source_id") RequestBody check_source_id,
            @Header("ckg-api-key") String ckg_api_key,
            @Part("login_token") RequestBody login_token,
            @Part("vehicle_no") RequestBody vehicle_no,
            @Part("registration_status") RequestBody registration_status,
            @Part("pass_document_type") RequestBody pass_document_type,
            @Part("without_pass_doc") RequestBody without_pass_doc,
            @Part("mineral_type") RequestBody mineral_type,
            @Part("checking_mine_tag_no") RequestBody checking_mine_tag_no,
            @Part("vm_mine_tag_mismatch") RequestBody vm_mine_tag_mismatch,
            @Part("without_mine_tag") RequestBody without_mine_tag,

            @Part("non_functional_mine_tag") RequestBody non_functional_mine_tag,
            @Part("unmapped_mine_tag") RequestBody unmapped_mine_tag,
            @Part("container_top_height") RequestBody container_top_height,
            @Part("doc_expired_status") RequestBody doc_expired_status,
            @Part("chacking_datetime") RequestBody chacking_datetime,


            @Part("expiry_date") RequestBody expiry_date,
            @Part("with_istp_without_emm11") RequestBody with_istp_without_emm11,
            @Part("with_istp_without_formc") RequestBody with_istp_without_formc,
            @Part("with_emm11_without_istp") RequestBody with_emm11_without_istp,
            @Part("with_formc_without_istp") RequestBody with_formc_without_istp,


            @Part("overloading") RequestBody overloading,
            @Part("overloaded_valume") RequestBody overloaded_valume,
            @Part("overloaded_unit") RequestBody overloaded_unit,
            @Part("transported_volume") RequestBody transported_volume,
            @Part("anpr_vehicle_no_mismatch") RequestBody anpr_vehicle_no_mismatch,

            @Part("mineral_type_mismatch") RequestBody mineral_type_mismatch,
            @Part("source_lat") RequestBody source_lat,
            @Part("source_log") RequestBody source_log,
            @Part("send_alert") RequestBody send_alert,
            @Part MultipartBody.Part vehicle_image,

            @Part("vehicle_no_as_pre_doc") RequestBody vehicle_no_as_pre_doc,
            @Part("vehicle_no_as_per_checking") RequestBody vehicle_no_as_per_checking,

                @Part("is_face_document") RequestBody is_face_document,


            @Part("checking_evidence_id") RequestBody checking_evidence_id,
            @Part("non_functional_tagno") RequestBody non_functional_tagno,
            @Part("unmapped_tagno") RequestBody unmapped_tagno,

            @Part("offence_id") RequestBody offence_id,
            @Part("remarks") RequestBody  remarks,
            @Part("passe_document_no") RequestBody  passe_document_no,
            @Part("doc_mineral_type") RequestBody doc_mineral_type,
            @Part("istp_doc_no") RequestBody istp_doc_no,
            @Part("ov_with_wo_istp") RequestBody ov_with_wo_istp,
            @Part("district_id") RequestBody district_id,
            @Part("arch_id") RequestBody arch_id


            );



    /**
     * Posts only the login token, with no case or vehicle field, so the server can identify the
     * request only through that token.
     */
    @FormUrlEncoded
    @POST("checking/send-checking-alert")
    Call<CheckAlerts> CheckingAlert(
            @Field("login_token") String login_token,
            @Header("ckg-api-key") String ckg_api_key
    );

    /**
     * Posts to the same endpoint as get_mining_data_response_formc_no_other_state. This variant
     * sends a timestamp field, while the other sends state in that position.
     */
    @FormUrlEncoded
    @POST("checking/get-mining-data-response")
    Call<MiningDataResponse> get_mining_data_response(
            @Field("get_mining_data_by_key") String get_mining_data_by_key,
            @Field("get_mining_data_search_value") String get_mining_data_search_value,
            @Field("check_source_id") String check_source_id,
            @Field("login_token") String login_token,
            @Field("timestamp") String  timestamp,
            @Header("ckg-api-key") String ckg_api_key

    );

    /**
     * Same path and reply model as get_mining_data_response, but sends a state field in place of
     * timestamp.
     */
    @FormUrlEncoded
    @POST("checking/get-mining-data-response")
    Call<MiningDataResponse> get_mining_data_response_formc_no_other_state(
            @Field("get_mining_data_by_key") String get_mining_data_by_key,
            @Field("get_mining_data_search_value") String get_mining_data_search_value,
            @Field("check_source_id") String check_source_id,
            @Field("login_token") String login_token,
            @Field("state") String state,
            @Header("ckg-api-key") String ckg_api_key

    );

    /**
     * Sends mineral, offence, both volumes, ov_with_wo_istp, crossing and evidence_id, and parses
     * the reply into PenaltyCalculationResponse. Several of these field names are also sent by
     * postNotice.
     */
    @FormUrlEncoded
    @POST("get-calculation")
    Call<PenaltyCalculationResponse> getCalculation(
            @Field("login_token") String login_token,
            @Field("mineral_id") String mineral_id,
            @Field("offence_id") String offence_id,
            @Field("overloaded_volume") String overloaded_volume,
            @Field("transported_volume") String transported_volume,
            @Header("ckg-api-key") String ckg_api_key,
            @Field("ov_with_wo_istp") String ov_with_wo_istp,
            @Field("crossing") String crossing,
            @Field("evidence_id") String evidence_id


    );

    /**
     * The evidence id is the only lookup value sent. The header comes first here, which Retrofit
     * treats the same as a header declared last.
     */
    @FormUrlEncoded
    @POST("get_vehicle_details_for_enotice")
    Call<VehicleDetailsForeNotice> getVehicleDetailsForeNotice_EvidenceID(
            @Header("ckg-api-key") String ckg_api_key,
            @Field("login_token") String login_token,
            @Field("evidence_id") String evidence_id

    );

    /**
     * Reads get-alert-lists filtered by checking_datetime. The three methods that follow post to
     * get-alert-lists_more instead.
     */
    @FormUrlEncoded
    @POST("checking/get-alert-lists")
    Call<CheckGateAlert> GetCheckingAlert(
            @Field("login_token") String login_token,
            @Header("ckg-api-key") String ckg_api_key,
            @Field("checking_datetime") String checking_datetime


            );

    /**
     * Same fields as GetCheckingAlert but posted to get-alert-lists_more. Three methods share this
     * path, and each sends a different filter field: checking_datetime, mineral_type or
     * vehicle_no.
     */
    @FormUrlEncoded
    @POST("checking/get-alert-lists_more")
    Call<CheckGateAlert> GetCheckingAlertListMore(
            @Field("login_token") String login_token,
            @Header("ckg-api-key") String ckg_api_key,
            @Field("checking_datetime") String checking_datetime

    );


    /**
     * Filters get-alert-lists_more by mineral_type instead of a date and parses into the same
     * CheckGateAlert model.
     */
    @FormUrlEncoded
    @POST("checking/get-alert-lists_more")
    Call<CheckGateAlert> GetCheckingAlertListMoreMineralType(
            @Field("login_token") String login_token,
            @Header("ckg-api-key") String ckg_api_key,
            @Field("mineral_type") String mineral_type

    );


    /**
     * Filters get-alert-lists_more by vehicle_no. This is the third variant on this path; only the
     * filter field changes.
     */
    @FormUrlEncoded
    @POST("checking/get-alert-lists_more")
    Call<CheckGateAlert> GetCheckingAlertListMoreVehicleNumber(
            @Field("login_token") String login_token,
            @Header("ckg-api-key") String ckg_api_key,
            @Field("vehicle_no") String vehicle_no

    );

    /**
     * Posts to get-evidence keyed by case_id. GetEvidenceAllImagesForNotice uses the same path
     * keyed by evidence_id, and both parse into GetImagesForNotice.
     */
    @FormUrlEncoded
    @POST("get-evidence")
    Call<GetImagesForNotice> GetImagesForNotice(
            @Header("ckg-api-key") String ckg_api_key,
            @Field("login_token") String login_token,
            @Field("case_id") String case_id

    );


    /**
     * Same endpoint and model as GetImagesForNotice. It sends evidence_id instead of case_id, so
     * the server can tell the two lookups apart only by which field is present.
     */
    @FormUrlEncoded
    @POST("get-evidence")
    Call<GetImagesForNotice> GetEvidenceAllImagesForNotice(
            @Header("ckg-api-key") String ckg_api_key,
            @Field("login_token") String login_token,
            @Field("evidence_id") String evidence_id

    );


    /**
     * Sends one case_id per call, so marking several alerts as read takes one request for each.
     */
    @FormUrlEncoded
    @POST("checking/update-alert-read-status")
    Call<StatusModel> send_status_of_read(
            @Header("ckg-api-key") String ckg_api_key,
            @Field("login_token") String login_token,
            @Field("case_id") String case_id

    );

    /**
     * Updates the push token against an existing login_token. loginVerifyOTP sends fcm_token too,
     * but inside the login request itself.
     */
    @FormUrlEncoded
    @POST("app/add-update-fcm-key")
    Call<UpdateFcmWithLoginToken> update_fcm_key(
            @Field("login_token") String login_token,
            @Field("fcm_token") String fcm_token,
            @Header("ckg-api-key") String ckg_api_key


    );

    /**
     * Same request shape as send_status_of_read (header, login_token, case_id) but posts to the
     * doc read-status path.
     */
    @FormUrlEncoded
    @POST("checking/update-alert-doc-read-status")
    Call<StatusModel> send_update_alert_doc_read_status(
            @Header("ckg-api-key") String ckg_api_key,
            @Field("login_token") String login_token,
            @Field("case_id") String case_id

    );

    /**
     * Sends no login_token, only the api key header and vehicle_no, unlike the other checking
     * endpoints that pair the header with a token.
     */
    @FormUrlEncoded
    @POST("get/transporter/notice/details")
    Call<NoticeDetails> GetNoticeDetails(
            @Header("ckg-api-key") String ckg_api_key,
            @Field("vehicle_no") String vehicle_no
    );

    /**
     * Keyed by case_id like the alert read-status calls, and parses into AllVideoImages.
     */
    @FormUrlEncoded
    @POST("checking/get-alert-data")
    Call<AllVideoImages> downloads_Vedios_and_images_api(
            @Header("ckg-api-key") String ckg_api_key,
            @Field("login_token") String login_token,
            @Field("case_id") String case_id

    );

    /**
     * Takes only the key header and login token; there is no filter, so every call sends the same
     * body for the same token.
     */
    @FormUrlEncoded
    @POST("app/get-app-manuals")
    Call<Downloads> downloads_api(
            @Header("ckg-api-key") String ckg_api_key,
            @Field("login_token") String login_token
    );

    /**
     * Returns Profile from the login token alone, the model also returned by loginVerifyOTP and
     * updateRefreshData.
     */
    @FormUrlEncoded
    @POST("app/login/get-user")
    Call<Profile> getUserRefreshData(

            @Header("ckg-api-key") String ckg_api_key,
            @Field("login_token") String login_token
    );

    /**
     * Posts the editable profile fields together with the token and gets back a Profile. A null
     * argument drops that field from the form instead of sending it blank.
     */
    @FormUrlEncoded
    @POST("app/update-profile")
    Call<Profile> updateRefreshData(

            @Header("ckg-api-key") String ckg_api_key,
            @Field("login_token") String login_token,
            @Field("fname") String fname,
            @Field("mobile") String mobile,
            @Field("alt_mobile") String alt_mobile,
            @Field("def_district") String def_district
    );

    /**
     * Sends user_name, user_id and both the old and the new password in one form body, alongside
     * the login token and header.
     */
    @FormUrlEncoded
    @POST("app/change-password")
    Call<ChangePasswordResponse> changePassword(
            @Header("ckg-api-key") String ckg_api_key,
            @Field("login_token") String login_token,
            @Field("user_name") String user_name,
            @Field("old_password") String old_password,
            @Field("new_password") String new_password,
            @Field("user_id") String user_id
    );

    /**
     * Request shape matches downloads_api (header plus login_token) but parses into District.
     */
    @FormUrlEncoded
    @POST("checking/get-auth-district")
    Call<District> getAuthDistrict(

            @Header("ckg-api-key") String ckg_api_key,
            @Field("login_token") String login_token
    );


    /**
     * Multipart upload with nine unnamed file parts, each built with createFormData, followed by
     * named text parts. Unlike the form endpoints, login_token travels here as a multipart part
     * rather than as a form field. A null evidence file is skipped, so fewer than nine files can
     * be sent.
     */
    @Multipart
    @POST("checking/add-update-vehicle-evidence")
    Call<ResponseTakeEvidence> add_update_vehicle_evidence(
            @Part("check_source_id") RequestBody check_source_id,
            @Part("unique_mining_data_id") RequestBody unique_mining_data_id,
            @Header("ckg-api-key") String ckg_api_key,

            @Part MultipartBody.Part evidence_file_1,
            @Part MultipartBody.Part evidence_file_2,
            @Part MultipartBody.Part evidence_file_3,
            @Part MultipartBody.Part evidence_file_4,
            @Part MultipartBody.Part evidence_file_5,

            @Part MultipartBody.Part evidence_file_6,
            @Part MultipartBody.Part evidence_file_7,
            @Part MultipartBody.Part evidence_file_8,
            @Part MultipartBody.Part evidence_file_9,

           @Part("driver_name") RequestBody driver_name,
           @Part("mobile_no") RequestBody mobile_no,
           @Part("vehicle_no") RequestBody  vehicle_no,
           @Part("address") RequestBody address,
           @Part("login_token") RequestBody login_token,
           @Part("remark") RequestBody remark,
           @Part("tehsil") RequestBody tehsil,
           @Part("geo_location") RequestBody geo_location
    );

    /**
     * Fetches issues by case_id. post_checkgate_issue_reported posts to a related path and parses
     * its reply into the same CheckingGateIssues model.
     */
    @FormUrlEncoded
    @POST("checking/get-checkgate-issue-reported")
    Call<CheckingGateIssues> get_checkgate_issue_reported(
            @Header("ckg-api-key") String ckg_api_key,
            @Field("login_token") String login_token,
            @Field("case_id") String case_id


    );

    /**
     * vehicle_no is declared before the header, but only the form fields vehicle_no and
     * login_token end up in the body, written in that order.
     */
    @FormUrlEncoded
    @POST("checking/get-track-history-vehicle-details")
    Call<VehicleTrackResponse> gettrackingdetail(
            @Field("vehicle_no") String vehicle_no,
            @Header("ckg-api-key") String ckg_api_key,
            @Field("login_token") String login_token
    );

    /**
     * A single chassis_engine field carries the lookup value, so the method signature gives no way
     * to tell a chassis number from an engine number.
     */
    @FormUrlEncoded
    @POST("checking/get-vahan-details-by-chassis-engine")
    Call<VahanDetailsByChassisEngine> getVahanDetailsByChassisEngine(
            @Header("ckg-api-key") String ckg_api_key,
            @Field("login_token") String login_token,
            @Field("chassis_engine") String chassis_engine
    );

    /**
     * Looks up by vehicle_no with the standard header and token pair, parsing into VahanStatus.
     */
    @FormUrlEncoded
    @POST("checking/get-vahan-status-with-class")
    Call<VahanStatus> getVahanStatus(
            @Header("ckg-api-key") String ckg_api_key,
            @Field("login_token") String login_token,
            @Field("vehicle_no") String vehicle_no
    );

    /**
     * Every report detail, including each misread flag and its matching value, is a separate
     * String form field. Arguments are matched to names only by position, so two adjacent Strings
     * can be swapped without a compile error.
     */
    @FormUrlEncoded
    @POST("checking/checkgate-issue-reported")
    Call<CheckingGateIssues> post_checkgate_issue_reported(
            @Header("ckg-api-key") String ckg_api_key,
            @Field("login_token") String login_token,
            @Field("case_id") String case_id,
            @Field("vehicle_no") String vehicle_no,
            @Field("misread_mineral") String misread_mineral,

            @Field("misread_vehicle_no") String misread_vehicle_no,
            @Field("remarks") String remarks,
            @Field("not_readed_visible_mineral") String not_readed_visible_mineral,
            @Field("not_readed_visible_vehicle_no") String not_readed_visible_vehicle_no,
            @Field("misread_mineral_name") String misread_mineral_name,
            @Field("misread_vehicle_no_value") String misread_vehicle_no_value,
            @Field("not_readed_visible_mineral_value") String not_readed_visible_mineral_value,
            @Field("reported_vehicle_no") String reported_vehicle_no,
            @Field("misread_vehicle_type") String misread_vehicle_type



            );

    /**
     * Takes only the token and the api key header, like the other list lookups, and parses into
     * State.
     */
    @FormUrlEncoded
    @POST("app/get-istp-state-list")
    Call<State> get_istp_state_list(
            @Field("login_token") String login_token,
            @Header("ckg-api-key") String ckg_api_key
    );

    /**
     * The header sits between remark and login_token in the parameter list, yet only the form
     * fields set the body order, with login_token written last.
     */
    @FormUrlEncoded
    @POST("checking/check-by-mo/add-details")
    Call<CheckingResponse> markchecked(
            @Field("check_source_id") String check_source_id,
            @Field("vehicle_no") String vehicle_no,
            @Field("doc_type") String doc_type,
            @Field("doc_no") String doc_no,
            @Field("geo_loc") String geo_loc,

            @Field("remark") String remark,
            @Header("ckg-api-key") String ckg_api_key,
            @Field("login_token") String login_token
    );

    /**
     * Sends the field name chacking_datetime as spelled, which is also the name
     * PostActionObservation uses for its check time.
     */
    @FormUrlEncoded
    @POST("checking/get-my-today-activity")
    Call<MyActivity> GetMyActivity(
            @Field("login_token") String login_token,
            @Field("chacking_datetime") String chacking_datetime,
            @Header("ckg-api-key") String ckg_api_key

    );

    /**
     * A date range is sent as two separate strings, date_from and date_to, whose format is left to
     * the caller.
     */
    @FormUrlEncoded
    @POST("mo/dpr/get_details")
    Call<NoticeListResponse> get_notice_list(
            @Field("user_id") String user_id,
            @Field("date_from") String date_from,
            @Field("date_to") String date_to,
            @Header("ckg-api-key") String ckg_api_key,
            @Field("login_token") String login_token
    );

    /**
     * The reply type is the nested AddNoticeResponse of NoticeListResponse, so the add and list
     * calls share one outer model class.
     */
    @FormUrlEncoded
    @POST("mo/dpr/add_details")
    Call<NoticeListResponse.AddNoticeResponse> add_notice_detail(
            @Field("user_id") String user_id,
            @Field("punch_date") String punch_date,
            @Field("total_issue_notice") String total_issue_notice,
            @Field("total_in_custody") String total_in_custody,
            @Header("ckg-api-key") String ckg_api_key,
            @Field("login_token") String login_token
    );

    /**
     * Every count is declared as a String, so any numbers must be turned into text before this
     * call.
     */
    @FormUrlEncoded
    @POST("mb/dpr/add_details")
    Call<BarrierUpdatesResponse> postBarrierUpdates(
            @Header("ckg-api-key") String ckg_api_key,
            @Field("login_token") String login_token,
            @Field("user_id") String user_id,
            @Field("punch_date") String punch_date,

            @Field("total_vh_passed") String total_vh_passed,
            @Field("total_inspected_vh") String total_inspected_vh,
            @Field("wtp") String wtp,
            @Field("etp") String etp,
            @Field("remarks") String remarks

    );

    /**
     * row_ids is a single form value, so several ids have to be combined into one string by the
     * caller before sending.
     */
    @FormUrlEncoded
    @POST("mb/dpr/verify_dpr")
    Call<BarrierUpdates> postBarrierUpdatesVerify(
            @Header("ckg-api-key") String ckg_api_key,
            @Field("login_token") String login_token,
            @Field("row_ids") String row_ids
    );

    /**
     * Posts to the same path and with the same three form fields as MB_GET_DATA_RESPONSE_CALL, but
     * parses the reply into BarrierUpdates instead of MBGetDataResponse.
     */
    @FormUrlEncoded
    @POST("mb/dpr/get_details")
    Call<BarrierUpdates> getBarrierUpdates(
            @Header("ckg-api-key") String ckg_api_key,
            @Field("login_token") String login_token,
            @Field("user_id") String user_id,
            @Field("date") String date

    );

    /**
     * Identical request to getBarrierUpdates; the header's position differs, which Retrofit
     * ignores. Only the model used to read the reply changes.
     */
    @FormUrlEncoded
    @POST("mb/dpr/get_details")
    Call<MBGetDataResponse> MB_GET_DATA_RESPONSE_CALL(
            @Field("login_token") String login_token,
            @Header("ckg-api-key") String ckg_api_key,
            @Field("user_id") String user_id,
            @Field("date") String date
    );
}
