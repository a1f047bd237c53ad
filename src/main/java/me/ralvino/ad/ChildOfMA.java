package me.ralvino.ad;

import android.os.Bundle;

import com.pa.a.MA;

public class ChildOfMA extends MA {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
