// Stand-in for the SingSound speech-scoring SDK's CoreProvideTypeEnum (com.constraint.CoreProvideTypeEnum).
package com.constraint;

public enum CoreProvideTypeEnum {
    CLOUD
}
