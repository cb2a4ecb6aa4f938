/*
 * Holds one named score with its city and day; compareTo puts higher scores first.
 */
package com.meldadex.pepperpizzashop;

public class Score implements Comparable<Score> {
	String name;
	int score;
	String city;
	int day;
	
	public Score(String n, int s, String c, int d) {
		name = new String(n);
		score = s;
		city = new String(c);
		day = d;
	}

	public int compareTo(Score another) {		
		return score < another.score? 1 : (score > another.score? -1 : 0);
	}
}
