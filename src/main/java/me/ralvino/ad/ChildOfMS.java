package me.ralvino.ad;

import android.os.Bundle;

import com.pa.a.MS;

public class ChildOfMS extends MS {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate();
	}
}
