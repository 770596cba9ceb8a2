/*
 * Empty chat user model class with no fields or methods.
 */
package com.obnomex.givb.model.chat;

public class ChatUser {
}
