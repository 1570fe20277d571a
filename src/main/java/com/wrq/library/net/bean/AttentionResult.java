package com.wrq.library.net.bean;

import com.wrq.library.net.response.BaseResponse;

/**
 * Reply of an action (follow, like, delete, submit...) whose data the app does not read.
 */
public class AttentionResult extends BaseResponse<Object> {
}
