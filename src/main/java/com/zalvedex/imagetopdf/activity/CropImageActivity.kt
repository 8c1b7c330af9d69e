/*
 * Pages through the MediaResource list passed in the "array" extra, starting at index "pos", and
 * on back returns that list under "cropArray" with RESULT_OK.
 */
package com.zalvedex.imagetopdf.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zalvedex.imagetopdf.adapter.CropImagePagerAdapter
import com.zalvedex.imagetopdf.databinding.ActivityCropnBinding
import com.zalvedex.imagetopdf.model.MediaResource

class CropImageActivity : AppCompatActivity() {
    private lateinit var binding: ActivityCropnBinding
    private var adapterFrag: CropImagePagerAdapter? = null
    var position = 0
    var myArray: ArrayList<MediaResource>? = null

    override fun onBackPressed() {
        val intent = Intent()
        setResult(RESULT_OK, intent)
        intent.putParcelableArrayListExtra("cropArray", myArray)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityCropnBinding.inflate(layoutInflater)
        setContentView(binding.root)

        position = intent.getIntExtra("pos", 0)
        myArray = intent.getParcelableArrayListExtra("array")

        // Throws if the launching intent carried no "array" extra.
        adapterFrag = CropImagePagerAdapter(myArray!!, this)
        binding.vpCrop.adapter = adapterFrag

        // Passing false jumps straight to the starting page without a scroll animation; position
        // is 0 when "pos" is absent.
        binding.vpCrop.setCurrentItem(position, false)

    }
}
