// Stand-in for the chat UI kit's InputLayout: a text box and a send button (no voice or video input).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class InputLayout extends LinearLayout {

    public interface MessageHandler {
        void sendMessage(String text);
    }

    private final EditText mEditText;
    private MessageHandler mMessageHandler;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mEditText = new EditText(context);
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setOnClickListener(v -> {
            String text = mEditText.getText().toString().trim();
            if (text.isEmpty() || mMessageHandler == null) {
                return;
            }
            mMessageHandler.sendMessage(text);
            mEditText.setText("");
        });
        addView(sendButton);
    }

    public void setMessageHandler(MessageHandler messageHandler) {
        mMessageHandler = messageHandler;
    }

    /** There is no video recording here. */
    public void disableVideoRecordAction(boolean disable) {
    }

    /** There is no voice input here. */
    public void disableAudioInput(boolean disable) {
    }
}
