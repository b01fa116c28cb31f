// Stand-in for the SingSound speech-scoring SDK's AudioTypeEnum (com.constraint.AudioTypeEnum).
package com.constraint;

public enum AudioTypeEnum {
    WAV
}
