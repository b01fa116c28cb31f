package com.mellevia.easyphotos.constant;

/**
 * Posted on EventBus when the camera button of the picture dialog is pressed.
 */
public class CaptureEvent {
}
