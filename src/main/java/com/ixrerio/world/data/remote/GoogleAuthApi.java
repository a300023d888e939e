package com.ixrerio.world.data.remote;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import com.ixrerio.world.data.remote.dto.AuthResponseDto;

import kotlin.coroutines.Continuation;

/**
 * Both calls send the X-Ixrerio-Device header and no Authorization header. Only signIn returns an
 * AuthResponseDto.
 */
public interface GoogleAuthApi {
    @POST("/api/auth/google/native/nonce")
    Object nonce(@Header("X-Ixrerio-Device") String device, @Body GoogleNonceRequest googleNonceRequest, Continuation<? super GoogleNonceDto> continuation);

    @POST("/api/auth/google/native")
    Object signIn(@Header("X-Ixrerio-Device") String device, @Body GoogleSignInRequest googleSignInRequest, Continuation<? super AuthResponseDto> continuation);
}
