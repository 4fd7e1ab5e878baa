package com.zalradex.mine.ui.activity

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.talratra.axe.utils.Preference
import java.util.UUID

/**
 * Stand-in for the sign-in service, which is not part of this app: its one button stores a token
 * that the API stand-in accepts, which marks the user as logged in, and closes the screen.
 */
class LoginActivity : AppCompatActivity() {

    private var token by Preference("token", "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Button(this).apply {
            text = "登录"
            setOnClickListener {
                // A new token each time: the API stand-in refuses a token whose account was cancelled.
                token = UUID.randomUUID().toString()
                finish()
            }
        })
    }
}
