/*
 * The screen is built in code: a single ListView with a one-line text adapter becomes the whole
 * content view, which makes it the first child of android.R.id.content.
 */
package com.fendeto.barcodescanner.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fendeto.barcodescanner.ui.dialog.DialogGenerateBarcode;

/**
 * Lists the types that DialogGenerateBarcode can generate; a tap opens the dialog for that type.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Each entry is both the visible label and the type key handed to the dialog.
     */
    private static final String[] TYPES = {"text", "clipboard", "sms", "website", "tel", "contact", "email"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, TYPES));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The type also serves as the fragment tag, so the shown dialog can later be found
                // with findFragmentByTag.
                DialogGenerateBarcode.newInstance(TYPES[position], null)
                        .show(getSupportFragmentManager(), TYPES[position]);
            }
        });
        setContentView(listView);
    }
}
