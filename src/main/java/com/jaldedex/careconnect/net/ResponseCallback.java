package com.jaldedex.careconnect.net;

import java.io.Serializable;

/**
 * Result of a manager call: a code or message and the data that came with it.
 */
public interface ResponseCallback<T extends Serializable> {
    void onResponse(String code, T data);
}
