/*
 * Shows a settings form that is filled from stored preferences on every resume and written back on
 * save or reset. onCreate binds the views and wires the listeners. onResume copies the max image
 * count, the protection flag, the password and the compression choice from SharedPreferences into
 * the widgets. savePreferences reads those same widgets and writes all four values in one commit.
 * Save checks the input first, and reset sets default values in the widgets before saving, so the
 * widgets are the only source that savePreferences reads.
 */
package com.zalvedex.imagetopdf.activity

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import android.content.SharedPreferences
import com.zalvedex.imagetopdf.R
import com.zalvedex.imagetopdf.utils.Preferences

class Settings : AppCompatActivity() {
    companion object {
        val TAG = "Settings"
    }

    /**
     * Null until onCreate runs. onResume and savePreferences dereference it with !!, so they
     * depend on onCreate having run first.
     */
    private var sharedPreferences: SharedPreferences? = null
    protected var toolbar: Toolbar? = null
    var etMaxImages: EditText? = null
    var cbPasswordProtection: CheckBox? = null
    var etPassword: EditText? = null
    var ibShowPassword: ImageButton? = null
    var rgImageCompression: RadioGroup? = null
    var llPasswordLayout: CardView? = null
    var bReset: ImageButton? = null
    var bSave: ImageButton? = null

    var slide_down: Animation? = null
    var slide_up: Animation? = null

    /**
     * Replaced by a fresh editor on each savePreferences call.
     */
    var editor: SharedPreferences.Editor? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        toolbar = findViewById(R.id.toolbar)
        toolbar!!.setTitleTextColor(ContextCompat.getColor(this@Settings, R.color.white))
        toolbar!!.setNavigationIcon(R.drawable.back_arrow)

        setSupportActionBar(toolbar)
        // The preference file is opened here once. Both the load in onResume and the writes in
        // savePreferences use this same handle.
        sharedPreferences = getSharedPreferences(Preferences.MyPREFERENCES, Context.MODE_PRIVATE)
        val actionBar = supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowHomeEnabled(true)


        etMaxImages = findViewById(R.id.maxImages)
        cbPasswordProtection = this.findViewById(R.id.passwordCheck)
        etPassword = this.findViewById(R.id.passwordText)
        ibShowPassword = this.findViewById(R.id.showPassword)
        rgImageCompression = this.findViewById(R.id.radioCompression)
        llPasswordLayout = this.findViewById(R.id.passwordLayout)
        bReset = this.findViewById(R.id.action_reset)
        bSave = this.findViewById(R.id.action_save)

        slide_down = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_down)
        slide_up = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_up)


        // Unchecking hides the password card and clears the text, so a later save stores an empty
        // password along with protection set to false.
        cbPasswordProtection!!.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {

                llPasswordLayout!!.visibility = View.VISIBLE

            } else {

                llPasswordLayout!!.visibility = View.GONE


                etPassword!!.setText("")
            }
        }


        bSave!!.setOnClickListener {
            // savePreferences parses this text with toInt, so it must hold a number an Int can keep.
            if (etMaxImages!!.text.toString().toIntOrNull() == null) {
                displayError("Please enter valid no of images")
            }  else if (cbPasswordProtection!!.isChecked && etPassword!!.text.length == 0) {

                // Only an empty field is rejected. A password made only of spaces passes this
                // check and is saved.
                displayError("Please enter valid password")
            }
            else {
                // Reached only when toIntOrNull gave a value. The same text therefore parses with
                // toInt inside savePreferences without throwing.
                savePreferences()
                Toast.makeText(this@Settings, "Settings Saved", Toast.LENGTH_LONG).show()
            }
        }


        bReset!!.setOnClickListener {
            // Now we have an AlertDialog.Builder object
            val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            // We'll set the dialog's message value
            builder.setMessage("Reset All Settings?")
            // Now we can define what the buttons will do
            builder.setPositiveButton("Yes") { dialog, id ->
                // The user clicked yes
                etMaxImages!!.setText(Preferences.DEFAULT_MAX_IMAGES.toString())
                // Places the cursor after the reset digits.
                etMaxImages!!.setSelection(etMaxImages!!.getText().length)
                // If the box was checked, this fires the listener above, which hides the card and
                // clears the password. The save below then stores an empty password.
                cbPasswordProtection!!.setChecked(false)
                rgImageCompression!!.check(R.id.radioNoCompression)
                // Must come after the widget updates, because savePreferences reads its values
                // from the widgets and not from the defaults.
                savePreferences()
                Toast.makeText(this, "Settings Reset", Toast.LENGTH_LONG).show()
                dialog.dismiss()
            }
            builder.setNegativeButton("No") { dialog, id ->
                // The user clicked no
                dialog.dismiss()
            }
            // We actually need to build it and then to show it
            builder.show()
        }


        ibShowPassword!!.setOnClickListener {
            // A set transformation method means the password is currently hidden
            if (etPassword!!.transformationMethod != null) {
                // A null transformation shows the text in plain form. Setting a
                // PasswordTransformationMethod in the other branch masks it again.
                etPassword!!.transformationMethod = null
                ibShowPassword!!.setImageResource(R.drawable.show_password)
                // Changing the transformation can move the cursor, so it is put back at the end of
                // the text.
                etPassword!!.setSelection(etPassword!!.getText().length)
            } else {
                etPassword!!.transformationMethod = PasswordTransformationMethod()
                ibShowPassword!!.setImageResource(R.drawable.hide_password)
                etPassword!!.setSelection(etPassword!!.getText().length)
            }
        }


        Log.d(TAG, "OnCreate")


    }

    fun displayError(message: String) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setMessage(message)
        builder.setPositiveButton("OK") { dialog, _ -> // The user clicked OK
            dialog.dismiss()
        }
        builder.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onResume() {
        super.onResume()
        Log.d(TAG, "OnResume")


        // When the key is absent, the default count is shown. For example, a fresh install shows
        // DEFAULT_MAX_IMAGES.
        etMaxImages!!.setText(
            sharedPreferences!!.getInt(
                Preferences.MAX_IMAGES,
                Preferences.DEFAULT_MAX_IMAGES
            ).toString()
        )
        etMaxImages!!.setSelection(etMaxImages!!.getText().length)



        // Setting this triggers the checked listener whenever the state changes. Loading false
        // therefore also clears the password field.
        cbPasswordProtection!!.setChecked(
            sharedPreferences!!.getBoolean(
                Preferences.PASS_PROTECTION_ENABLED,
                false
            )
        )


        if (cbPasswordProtection!!.isChecked) {
            llPasswordLayout!!.visibility = View.VISIBLE

            var password =
                sharedPreferences!!.getString(Preferences.PASSWORD, Preferences.DEFAULT_PASSWORD)

            // A stored empty password, as left by unchecking and saving, is shown as
            // DEFAULT_PASSWORD instead of a blank field.
            if (password!!.length <= 0) password = Preferences.DEFAULT_PASSWORD

            etPassword!!.setText(password)

        } else {
            llPasswordLayout!!.visibility = View.GONE
        }


        // The stored value is a radio button view id, not a level number. It comes back exactly as
        // checkedRadioButtonId gave it, so -1 (no selection) clears the group.
        rgImageCompression!!.check(
            sharedPreferences!!.getInt(
                Preferences.COMPRESSION_LEVEL,
                R.id.radioNoCompression
            )
        )

    }


    fun savePreferences() {
        editor = sharedPreferences!!.edit()


        editor?.let {
            // toInt throws on text that is not an Int. The save handler checks the text before
            // calling, and reset writes the default first.
            it.putInt(Preferences.MAX_IMAGES, etMaxImages!!.text.toString().toInt())
        }

        editor?.let {
            it.putBoolean(Preferences.PASS_PROTECTION_ENABLED, cbPasswordProtection!!.isChecked)
        }

        editor?.let {
            it.putString(Preferences.PASSWORD, etPassword!!.text.toString())
        }

        editor?.let {
            it.putInt(Preferences.COMPRESSION_LEVEL, rgImageCompression!!.checkedRadioButtonId)
        }

        editor?.let {
            // commit writes synchronously on the calling thread. The Boolean it returns is ignored
            // here.
            it.commit()
        }


    }

}
