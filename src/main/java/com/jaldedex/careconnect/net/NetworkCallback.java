package com.jaldedex.careconnect.net;

import java.io.Serializable;

/**
 * Success or failure of a request.
 */
public interface NetworkCallback<T extends Serializable> {
    void onSuccess(T data);

    void onFailure(String code, T error);
}
