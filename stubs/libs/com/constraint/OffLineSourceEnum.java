// Stand-in for the SingSound speech-scoring SDK's OffLineSourceEnum (com.constraint.OffLineSourceEnum).
package com.constraint;

public enum OffLineSourceEnum {
    SOURCE_EN
}
