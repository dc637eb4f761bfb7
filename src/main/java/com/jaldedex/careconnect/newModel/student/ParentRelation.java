/*
 * Serializable enum used by ParentReturnType to record its relation field.
 */
package com.jaldedex.careconnect.newModel.student;

import java.io.Serializable;

/**
 * 家长与当前孩子的关系
 */
public enum ParentRelation implements Serializable {
    None,//和孩子没有关系的
    ParentA,//是当前家庭的ParentA
    ParentB//是当前家庭的ParentB
}
