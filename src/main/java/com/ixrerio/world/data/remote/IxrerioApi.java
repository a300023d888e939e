/*
 * Retrofit interface for the backend's auth, account, Prism and trading endpoints; every method is
 * a Kotlin suspend function seen from Java, taking a trailing Continuation and returning Object.
 * Authenticated calls take the Authorization header value as a plain String parameter, so the
 * caller supplies the full header value on each call, while the login, register, password and
 * email flows and the public Prism data calls send none. Most calls return a decoded DTO; a few
 * return Response to keep status and headers visible, some of those wrapping a raw ResponseBody
 * whose JSON the caller parses itself.
 */
package com.ixrerio.world.data.remote;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.ixrerio.world.data.remote.dto.AnalysisDto;
import com.ixrerio.world.data.remote.dto.ApiKeyListDto;
import com.ixrerio.world.data.remote.dto.AuthResponseDto;
import com.ixrerio.world.data.remote.dto.BotCommandRequest;
import com.ixrerio.world.data.remote.dto.ClosePositionRequest;
import com.ixrerio.world.data.remote.dto.DashboardDto;
import com.ixrerio.world.data.remote.dto.DeviceSessionsDto;
import com.ixrerio.world.data.remote.dto.InvestigationDto;
import com.ixrerio.world.data.remote.dto.PrismAlertEventsDto;
import com.ixrerio.world.data.remote.dto.PrismAlertRuleDto;
import com.ixrerio.world.data.remote.dto.PrismAlertRuleRequest;
import com.ixrerio.world.data.remote.dto.PrismAlertRulesDto;
import com.ixrerio.world.data.remote.dto.PrismEventAckRequest;
import com.ixrerio.world.data.remote.dto.PrismHistoryBoardDto;
import com.ixrerio.world.data.remote.dto.PrismHistoryMarksDto;
import com.ixrerio.world.data.remote.dto.PrismPortfolioDto;
import com.ixrerio.world.data.remote.dto.PrismRulePatchRequest;
import com.ixrerio.world.data.remote.dto.PrismScreenDto;
import com.ixrerio.world.data.remote.dto.PrismSnapshotDto;
import com.ixrerio.world.data.remote.dto.PrismWatchCreateRequest;
import com.ixrerio.world.data.remote.dto.PrismWatchItemDto;
import com.ixrerio.world.data.remote.dto.PrismWatchlistDto;
import com.ixrerio.world.data.remote.dto.ProvidersDto;
import com.ixrerio.world.data.remote.dto.PushRegistrationDto;
import com.ixrerio.world.data.remote.dto.ReportHistoryDto;
import com.ixrerio.world.data.remote.dto.RoomCreateRequest;
import com.ixrerio.world.data.remote.dto.RoomDetailResponseDto;
import com.ixrerio.world.data.remote.dto.RoomListDto;
import com.ixrerio.world.data.remote.dto.RoomPatchRequest;
import com.ixrerio.world.data.remote.dto.SimpleMessageDto;
import com.ixrerio.world.data.remote.dto.TradingCommandResultDto;
import com.ixrerio.world.data.remote.dto.TradingDeskDto;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

/**
 * Retrofit omits any query parameter or header whose argument is null, so optional values such as
 * shape can be passed as null.
 */
public interface IxrerioApi {
    /**
     * Shares its path with alertEvents; only the method differs: PATCH with a PrismEventAckRequest
     * body here, GET with a take query there.
     */
    @PATCH("/api/prism/alerts/events")
    Object acknowledgeAlertEvent(@Header("Authorization") String authorization, @Body PrismEventAckRequest prismEventAckRequest, Continuation<? super SimpleMessageDto> continuation);

    /**
     * Adding uses POST with a body, while removeFromWatchlist hits the same path with DELETE and
     * picks the item by its id query.
     */
    @POST("/api/prism/watchlist")
    Object addToWatchlist(@Header("Authorization") String authorization, @Body PrismWatchCreateRequest prismWatchCreateRequest, Continuation<? super PrismWatchItemDto> continuation);

    /**
     * take is a primitive int, so it is always sent and cannot be omitted the way a null Integer
     * could.
     */
    @GET("/api/prism/alerts/events")
    Object alertEvents(@Header("Authorization") String authorization, @Query("take") int take, Continuation<? super PrismAlertEventsDto> continuation);

    /**
     * createAlertRule, patchAlertRule and deleteAlertRule use this same path with POST, PATCH and
     * DELETE.
     */
    @GET("/api/prism/alerts")
    Object alertRules(@Header("Authorization") String authorization, Continuation<? super PrismAlertRulesDto> continuation);

    /**
     * Lists keys on the path that revokeApiKey deletes from by id query.
     */
    @GET("/api/prism/keys")
    Object apiKeys(@Header("Authorization") String authorization, @Query("shape") String shape, Continuation<? super ApiKeyListDto> continuation);

    /**
     * Returns TradingCommandResultDto like haltBot; shape travels as a query while the position to
     * close is in the body.
     */
    @POST("/api/tools/trading/positions/close")
    Object closePosition(@Header("Authorization") String authorization, @Body ClosePositionRequest closePositionRequest, @Query("shape") String shape, Continuation<? super TradingCommandResultDto> continuation);

    @POST("/api/prism/alerts")
    Object createAlertRule(@Header("Authorization") String authorization, @Body PrismAlertRuleRequest prismAlertRuleRequest, Continuation<? super PrismAlertRuleDto> continuation);

    /**
     * Answers with a SimpleMessageDto rather than a room DTO, as patchRoom and deleteRoom also do.
     */
    @POST("/api/prism/rooms")
    Object createRoom(@Header("Authorization") String authorization, @Body RoomCreateRequest roomCreateRequest, Continuation<? super SimpleMessageDto> continuation);

    @GET("/api/dashboard/overview")
    Object dashboard(@Header("Authorization") String authorization, Continuation<? super DashboardDto> continuation);

    @DELETE("/api/prism/alerts")
    Object deleteAlertRule(@Header("Authorization") String authorization, @Query("id") String id, Continuation<? super SimpleMessageDto> continuation);

    @HTTP(hasBody = false, method = "DELETE", path = "/api/prism/rooms")
    Object deleteRoom(@Header("Authorization") String authorization, @Query("id") String id, Continuation<? super SimpleMessageDto> continuation);

    @GET("/api/account/sessions")
    Object deviceSessions(@Header("Authorization") String authorization, Continuation<? super DeviceSessionsDto> continuation);

    /**
     * Sends no Authorization header; the account is named only through the EmailRequest body.
     */
    @POST("/api/auth/forgot-password")
    Object forgotPassword(@Body EmailRequest emailRequest, Continuation<? super SimpleMessageDto> continuation);

    /**
     * Retrofit percent-encodes botId into the {botId} path segment; the action sent is whatever
     * the BotCommandRequest body holds.
     */
    @POST("/api/tools/trading/bots/{botId}/command")
    Object haltBot(@Header("Authorization") String authorization, @Path("botId") String botId, @Body BotCommandRequest botCommandRequest, @Query("shape") String shape, Continuation<? super TradingCommandResultDto> continuation);

    /**
     * Sent without Authorization; investigate uses a different path with the same chain, kind and
     * target queries, which only changes their order in the URL.
     */
    @GET("/api/prism/intelligence")
    Object intelligence(@Query("chain") String chain, @Query("target") String target, @Query("kind") String kind, @Query("shape") String shape, Continuation<? super AnalysisDto> continuation);

    @GET("/api/prism/sentinel")
    Object investigate(@Query("chain") String chain, @Query("kind") String kind, @Query("target") String target, Continuation<? super InvestigationDto> continuation);

    /**
     * Unauthenticated, yet it returns AuthResponseDto, the type verifyEmail, verifyMfa and session
     * also return.
     */
    @POST("/api/auth/login")
    Object login(@Body LoginRequest loginRequest, Continuation<? super AuthResponseDto> continuation);

    /**
     * Passes an EmptyBody so the POST still carries a converter-serialized body next to the
     * Authorization header.
     */
    @POST("/api/auth/logout")
    Object logout(@Header("Authorization") String authorization, @Body EmptyBody emptyBody, Continuation<? super SimpleMessageDto> continuation);

    @PATCH("/api/prism/alerts")
    Object patchAlertRule(@Header("Authorization") String authorization, @Body PrismRulePatchRequest prismRulePatchRequest, Continuation<? super PrismAlertRuleDto> continuation);

    @PATCH("/api/prism/rooms")
    Object patchRoom(@Header("Authorization") String authorization, @Body RoomPatchRequest roomPatchRequest, Continuation<? super SimpleMessageDto> continuation);

    @GET("/api/prism/portfolio")
    Object portfolio(@Query("chain") String chain, @Query("address") String address, Continuation<? super PrismPortfolioDto> continuation);

    /**
     * Returns the raw Response<ResponseBody>, so the status and headers stay visible and the
     * caller decodes the chart JSON itself.
     */
    @GET("/api/prism/charts")
    Object prismChart(@Query("chain") String chain, @Query("token") String token, @Query("range") String range, Continuation<? super Response<ResponseBody>> continuation);

    /**
     * If-None-Match is dropped when null; a 304 reply is outside 200 to 299, so Retrofit returns a
     * non-successful Response whose body() is null, and callers must check the code before using
     * the snapshot.
     */
    @GET("/api/prism/command")
    Object prismCommand(@Query("shape") String shape, @Header("If-None-Match") String ifNoneMatch, Continuation<? super Response<PrismSnapshotDto>> continuation);

    /**
     * Takes all assets as one query string rather than a repeated parameter.
     */
    @GET("/api/prism/charts/compare")
    Object prismCompare(@Query("range") String range, @Query("assets") String assets, Continuation<? super Response<ResponseBody>> continuation);

    /**
     * prismEntities, prismEntity, prismGlobal and prismPools all return raw bodies and send no
     * Authorization header.
     */
    @GET("/api/prism/entities")
    Object prismEntities(Continuation<? super Response<ResponseBody>> continuation);

    /**
     * Retrofit percent-encodes slug, so it fills exactly one path segment.
     */
    @GET("/api/prism/entities/{slug}")
    Object prismEntity(@Path("slug") String slug, Continuation<? super Response<ResponseBody>> continuation);

    @GET("/api/prism/global")
    Object prismGlobal(Continuation<? super Response<ResponseBody>> continuation);

    /**
     * Shares its path with prismHistoryMarks; the two differ only in their queries (at versus days
     * and marks) and in the DTO the reply is decoded into.
     */
    @GET("/api/prism/history")
    Object prismHistoryBoard(@Query("at") String at, Continuation<? super Response<PrismHistoryBoardDto>> continuation);

    /**
     * days and marks are primitive ints, so both are always sent.
     */
    @GET("/api/prism/history")
    Object prismHistoryMarks(@Query("days") int days, @Query("marks") int marks, Continuation<? super Response<PrismHistoryMarksDto>> continuation);

    @GET("/api/prism/pools")
    Object prismPools(@Query("chain") String chain, @Query("token") String token, Continuation<? super Response<ResponseBody>> continuation);

    @GET("/api/prism/providers")
    Object providers(Continuation<? super ProvidersDto> continuation);

    /**
     * Yields only a SimpleMessageDto; of the email flows, only verifyEmail returns an
     * AuthResponseDto.
     */
    @POST("/api/auth/register")
    Object register(@Body RegisterRequest registerRequest, Continuation<? super SimpleMessageDto> continuation);

    /**
     * Registers with a PushRegistrationDto, while unregisterPushToken on the same path sends a
     * TokenRequest body instead.
     */
    @POST("/api/account/push-token")
    Object registerPushToken(@Header("Authorization") String authorization, @Body PushRegistrationDto pushRegistrationDto, Continuation<? super SimpleMessageDto> continuation);

    @DELETE("/api/prism/watchlist")
    Object removeFromWatchlist(@Header("Authorization") String authorization, @Query("id") String id, Continuation<? super SimpleMessageDto> continuation);

    @GET("/api/prism/reports")
    Object reports(@Header("Authorization") String authorization, @Query("shape") String shape, Continuation<? super ReportHistoryDto> continuation);

    /**
     * Unlike forgotPassword and resetPassword, this call requires the Authorization header
     * alongside its body.
     */
    @POST("/api/account-deletion")
    Object requestAccountDeletion(@Header("Authorization") String authorization, @Body AccountDeletionRequest accountDeletionRequest, Continuation<? super SimpleMessageDto> continuation);

    @POST("/api/auth/verify-email/resend")
    Object resendVerification(@Body ResendRequest resendRequest, Continuation<? super SimpleMessageDto> continuation);

    @POST("/api/auth/reset-password")
    Object resetPassword(@Body ResetPasswordRequest resetPasswordRequest, Continuation<? super SimpleMessageDto> continuation);

    /**
     * Bodyless DELETE; the key is selected only by the id query.
     */
    @HTTP(hasBody = false, method = "DELETE", path = "/api/prism/keys")
    Object revokeApiKey(@Header("Authorization") String authorization, @Query("id") String id, Continuation<? super SimpleMessageDto> continuation);

    @HTTP(hasBody = true, method = "DELETE", path = "/api/account/sessions")
    Object revokeDeviceSession(@Header("Authorization") String authorization, @Body RevokeSessionRequest revokeSessionRequest, Continuation<? super DeviceSessionsDto> continuation);

    /**
     * room adds the id query and decodes a RoomDetailResponseDto, while rooms on the same path
     * omits id and decodes a RoomListDto.
     */
    @GET("/api/prism/rooms")
    Object room(@Header("Authorization") String authorization, @Query("id") String id, @Query("shape") String shape, Continuation<? super RoomDetailResponseDto> continuation);

    @GET("/api/prism/rooms")
    Object rooms(@Header("Authorization") String authorization, @Query("shape") String shape, Continuation<? super RoomListDto> continuation);

    /**
     * Every filter is nullable, with boxed Integer and Double for the numbers, so callers pass
     * null for unused ones and the parameter is left out; query maps to the q parameter. Arguments
     * are positional, so inserting a parameter shifts every call site.
     */
    @GET("/api/prism/screener")
    Object screen(@Query("shape") String shape, @Query("q") String query, @Query("chain") String chain, @Query("category") String category, @Query("minScore") Integer minScore, @Query("minChange") Double minChange, @Query("maxChange") Double maxChange, @Query("minVolume") Double minVolume, @Query("minLiquidity") Double minLiquidity, @Query("minCap") Double minCap, @Query("maxCap") Double maxCap, @Query("maxRisk") String maxRisk, @Query("outflow") String outflow, @Query("sort") String sort, @Query("direction") String direction, Continuation<? super PrismScreenDto> continuation);

    /**
     * Sends only the Authorization header and returns the same AuthResponseDto shape as login.
     */
    @GET("/api/auth/session")
    Object session(@Header("Authorization") String authorization, Continuation<? super AuthResponseDto> continuation);

    /**
     * toolId is a query rather than a path segment, so passing null simply leaves it out.
     */
    @GET("/api/tools/trading/workspace")
    Object tradingDesk(@Header("Authorization") String authorization, @Query("shape") String shape, @Query("toolId") String toolId, Continuation<? super TradingDeskDto> continuation);

    @HTTP(hasBody = true, method = "DELETE", path = "/api/account/push-token")
    Object unregisterPushToken(@Header("Authorization") String authorization, @Body TokenRequest tokenRequest, Continuation<? super SimpleMessageDto> continuation);

    /**
     * verifyEmail and verifyMfa both take a ChallengeRequest and return AuthResponseDto; they
     * differ only in path.
     */
    @POST("/api/auth/verify-email")
    Object verifyEmail(@Body ChallengeRequest challengeRequest, Continuation<? super AuthResponseDto> continuation);

    @POST("/api/auth/mfa/verify-login")
    Object verifyMfa(@Body ChallengeRequest challengeRequest, Continuation<? super AuthResponseDto> continuation);

    @GET("/api/prism/watchlist")
    Object watchlist(@Header("Authorization") String authorization, Continuation<? super PrismWatchlistDto> continuation);
}
