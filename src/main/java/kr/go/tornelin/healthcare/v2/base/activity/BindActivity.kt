package kr.go.tornelin.healthcare.v2.base.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Activity whose content is the view binding that setBinding inflates, set in onCreate.
 */
abstract class BindActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB

    abstract fun setBinding(layoutInflater: LayoutInflater): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = setBinding(layoutInflater)
        setContentView(binding.root)
    }
}
