/*
 * Serializable holder of three untyped values, Data, MetaData and DataType, all kept as Object.
 */
package com.jaldedex.careconnect.both.model;

import java.io.Serializable;

public class DateSourceInfoModel  implements Serializable {


    public Object Data;
    public Object MetaData;
    public Object DataType;
}
