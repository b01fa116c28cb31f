package com.mellevia.easyphotos.models;

/**
 * Posted on EventBus when the album or the camera is opened, so the screen below knows its next
 * restart is a return from it.
 */
public class EasyPhotoLifeEvent {
}
