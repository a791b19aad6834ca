/*
 * Holds one count of unread chat messages behind a plain getter and setter.
 */
package com.ixtevex.bodyawakening.model;

public class ChatNumberModel {

    private int chat_no_read_number;

    public int getChat_no_read_number() {
        return chat_no_read_number;
    }

    public void setChat_no_read_number(int chat_no_read_number) {
        this.chat_no_read_number = chat_no_read_number;
    }
}
