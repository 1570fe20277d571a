package com.wrq.library.http.response;

import com.wrq.library.net.response.BaseResponse;

import java.util.List;

/**
 * Reply whose data is a list of T.
 */
public class DataResponse<T> extends BaseResponse<List<T>> {
}
