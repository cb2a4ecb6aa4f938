/*
 * Collects short text events in memory and sends them in one HTTP GET request to a reporting
 * server. r stamps each event with the seconds since launchTime. When more than 180 seconds have
 * passed, r first adds a header entry with the time, udid, device model, OS release, M.VERSION,
 * brand and manufacturer. reportToMatrix removes the sent entries only if the reply has a line
 * starting with the expected marker. Only udid is serialized, and readObject rebuilds the
 * transient fields through commonInit.
 */
package com.meldadex.pepperpizzashop;

import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Abigail implements Serializable {
	/**
	 * -1 marks an id not yet chosen; commonInit sets it once from the absolute value of
	 * World.randomInt(), and because udid is serialized a restored object keeps its id.
	 */
	private int udid=-1;
	private transient Calendar lastEvent;
	private transient String matrixResponseData;
	private transient HttpURLConnection urlConnectionMatrix;
	/**
	 * -1 while no report is running; reportToMatrix uses it both as a re-entry guard and as the
	 * count of leading events to remove.
	 */
	private transient int numEventsSent;
	private transient Calendar launchTime;
	private transient ArrayList<String> events;
	public Abigail(){
		commonInit();
	}
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		commonInit();
	}
	private void commonInit(){
		lastEvent = Calendar.getInstance();
		lastEvent.setTimeInMillis(0);
		numEventsSent = -1;
		launchTime = Calendar.getInstance();
		launchTime.setTime(new Date());
		events = new ArrayList<String>();
		if(-1==udid){
			udid = Math.abs(World.randomInt());
		}
	}
	public void r(String event) {
		// Once more than 500 entries are held, new events are dropped until a confirmed report
		// frees room.
		if(events.size()>500){
			return;
		}

		Calendar dateC = Calendar.getInstance();
        dateC.setTime(new Date());
        double timeElapsed = (dateC.getTimeInMillis() - launchTime.getTimeInMillis())/1000.0;
        // The clock restarts and the header goes in before the event, which is then stamped 0.00;
        // an event 12.5 s after the last restart is stored as "12.50:" plus its name.
        if(timeElapsed>180.){
        	launchTime = Calendar.getInstance();
        	launchTime.setTime(new Date());
        	timeElapsed = 0.;
    	    SimpleDateFormat formatter = new SimpleDateFormat("EEEE, MMMM d, yyyy hh:mm:ss.SSS a zzzz");
    	    String timestamp = formatter.format(dateC.getTime());

    	    String brand = Build.BRAND;
    	    String manufacturer = Build.MANUFACTURER;
    	    String model = Build.MODEL;

    	    String osversionS = Build.VERSION.RELEASE;
    	    
			String payload = timestamp+","+udid+","+model+","+osversionS+","+M.VERSION+","+brand+" "+manufacturer;
			events.add(payload);
        	lastEvent = dateC;
		}
        String stampedEvent = String.format("%1.2f",timeElapsed);
		events.add(stampedEvent+":"+event);
	}
	public void reportToMatrix() {
		if(-1!=numEventsSent){
			return;
		}
		// Every event is prefixed with ';', for example "u=42&m=;0.00:a;1.50:b"; only m's value is
		// encoded, so that '&' and '=' keep the two parameters apart.
		String payload="";
		numEventsSent=0;
		for(String event:events){
			payload += ";"+event;
			numEventsSent++;
		}
		Log.d("PPS","Payload size "+payload.length()+"; sending to matrix");
		payload = "u="+udid+"&m="+URLEncoder.encode(payload);
		boolean matrixConfirmed=false;
		HttpURLConnection conn=null;
		try{

			URL theURL = new URL("http://matrix.example/S?"+payload);
			conn= (HttpURLConnection) theURL.openConnection();
			conn.setReadTimeout(10000 /* milliseconds */);
		    conn.setConnectTimeout(15000 /* milliseconds */);
		    conn.setRequestMethod("GET");
		    conn.setDoInput(true);
		    conn.connect();
			InputStreamReader r = new InputStreamReader(conn.getInputStream(), "UTF-8");
		    BufferedReader reader=new BufferedReader(r);
	        while (true) {
	            String payl = reader.readLine();
	            if(payl==null) {
	                reader.close();
	                break;
	            }
	            if(payl.startsWith("Abigail Watermelon")){
	            	matrixConfirmed=true;
	            }
	        }
		}
		catch(Exception e){

		}
		finally{
			if(conn!=null){
				conn.disconnect();
			}
		}
        // Only the first numEventsSent entries are removed, so events recorded during the request
        // stay for the next report; without the marker nothing is removed.
        if(matrixConfirmed){
        	for(int eventI=0;eventI<numEventsSent;++eventI){
        		events.remove(0);
        	}
        }
		numEventsSent=-1;
	}
}
