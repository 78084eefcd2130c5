/*
 * An empty activity with no behaviour of its own.
 */
package com.bribeno.video

import androidx.appcompat.app.AppCompatActivity

class TestActivity : AppCompatActivity() {

}
