/*
 * Shows a bottom sheet that describes one InfoModal, which the caller must put in the fragment
 * arguments under info_modal as a Serializable. onCreateView fills the heading, description, list
 * heading and image from the model, and lists model.array in a RecyclerView through
 * SimpleTextAdapter. It wires the got_it button to ClickRouter and the close image to
 * ClickActionListener, each with this fragment. No show listener is set, so dragging stays enabled
 * here.
 */
package com.jalrorex.healthydiet.fasting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.activities.ClickActionListener
import com.jalrorex.healthydiet.helpers.ErrorReporter
import com.jalrorex.healthydiet.model.InfoModal
import app.click.ClickRouter

class InfoBottomSheetFragment : BottomSheetDialogFragment(){

    companion object{
        const val requestCode =0
    }



    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        ErrorReporter.installUncaughtHandler(activity)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view= inflater.inflate(R.layout.info_bottom_sheet, container, false)
        // requireArguments throws if no arguments were set, and the cast fails if the key is
        // missing or holds another type, so the arguments must be supplied before the sheet is
        // shown.
        val model=requireArguments().getSerializable("info_modal") as InfoModal




        view.findViewById<TextView>(R.id.heading).text=model.title
        view.findViewById<TextView>(R.id.desc).text=model.fullDesc
        view.findViewById<TextView>(R.id.sub_heading).text=model.listHeading
        // resId is applied as a background, so it stretches to the view's bounds instead of being
        // scaled like an image source.
        view.findViewById<ImageView>(R.id.image).setBackgroundResource(model.resId)

        // toList copies the array into a list, so the adapter gets the items in array order.
        val list=model.array.toList()

        val adapter=SimpleTextAdapter(list)
        val recyclerView=view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.adapter=adapter



        view.findViewById<TextView>(com.jalrorex.healthydiet.R.id.got_it).setOnClickListener(ClickRouter(this,21))

        view.findViewById<ImageView>(R.id.close_info_dialog).setOnClickListener(ClickActionListener( this,14))
        return view
    }


    override fun onDestroyView() {
        super.onDestroyView()



    }








}
