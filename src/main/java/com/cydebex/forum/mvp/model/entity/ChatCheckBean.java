/*
 * Holds the result of a private-chat check: an int status and a message string. It has plain
 * getters and setters named after the two snake_case fields. No status values are checked or
 * mapped here.
 */
package com.cydebex.forum.mvp.model.entity;

public class ChatCheckBean {

    private int private_chat_check_status;
    private String private_chat_check_message;

    public int getPrivate_chat_check_status() {
                return private_chat_check_status;
            }

    public void setPrivate_chat_check_status(int private_chat_check_status) {
                this.private_chat_check_status = private_chat_check_status;
            }

    public String getPrivate_chat_check_message() {
                return private_chat_check_message;
            }

    public void setPrivate_chat_check_message(String private_chat_check_message) {
                this.private_chat_check_message = private_chat_check_message;
            }
        }
