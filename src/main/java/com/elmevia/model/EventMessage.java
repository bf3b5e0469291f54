/*
 * Immutable message holding an int type and an optional ext value, both set once in the
 * constructor and read through getters.
 */
package com.elmevia.model;

/**
 * EventBus 消息：type 区分消息，ext 为附加值
 */
public class EventMessage {
    private final int type;
    private final Object ext;

    public EventMessage(Object data, int type, Object ext) {
        this.type = type;
        this.ext = ext;
    }

    public int getType() {
        return type;
    }

    public Object getExt() {
        return ext;
    }
}
