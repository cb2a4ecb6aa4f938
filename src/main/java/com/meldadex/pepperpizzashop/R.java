package com.meldadex.pepperpizzashop;

public final class R {
	public static final class attr {
	}
	public static final class drawable {
		public static final int icon=0x7f020000;
		public static final int shop_alarm=0x7f020001;
		public static final int shop_alarm_sold=0x7f020002;
		public static final int shop_cheese=0x7f020003;
		public static final int shop_cheese_sold=0x7f020004;
		public static final int shop_dogcap=0x7f020005;
		public static final int shop_dogcap_sold=0x7f020006;
		public static final int shop_mushroom=0x7f020007;
		public static final int shop_mushroom_sold=0x7f020008;
		public static final int shop_necklace=0x7f020009;
		public static final int shop_necklace_sold=0x7f02000a;
		public static final int shop_openlate=0x7f02000b;
		public static final int shop_openlate_sold=0x7f02000c;
		public static final int shop_pasta=0x7f02000d;
		public static final int shop_pasta_sold=0x7f02000e;
		public static final int shop_press=0x7f02000f;
		public static final int shop_press_sold=0x7f020010;
		public static final int shop_salad=0x7f020011;
		public static final int shop_salad_sold=0x7f020012;
		public static final int shop_sold=0x7f020013;
		public static final int shop_tomato=0x7f020014;
		public static final int shop_tomato_sold=0x7f020015;
		public static final int shop_vespa=0x7f020016;
		public static final int shop_vespa_sold=0x7f020017;
		public static final int shop_wifi=0x7f020018;
		public static final int shop_wifi_sold=0x7f020019;
	}
	public static final class layout {
		public static final int main=0x7f030000;
	}
	public static final class raw {
		public static final int chicagooven=0x7f040000;
		public static final int chopper=0x7f040001;
		public static final int customerenter=0x7f040002;
		public static final int customerexitfed=0x7f040003;
		public static final int dog=0x7f040004;
		public static final int doughpress=0x7f040005;
		public static final int game=0x7f040006;
		public static final int gameoverlose=0x7f040007;
		public static final int gameoverwin=0x7f040008;
		public static final int gotfood=0x7f040009;
		public static final int menu=0x7f04000a;
		public static final int mood2f=0x7f04000b;
		public static final int mood2m=0x7f04000c;
		public static final int mood3f=0x7f04000d;
		public static final int mood3m=0x7f04000e;
		public static final int mood4f=0x7f04000f;
		public static final int mood4m=0x7f040010;
		public static final int oven=0x7f040011;
		public static final int pasta=0x7f040012;
		public static final int salad=0x7f040013;
		public static final int shopclose=0x7f040014;
		public static final int soda=0x7f040015;
		public static final int soup=0x7f040016;
		public static final int tap=0x7f040017;
		public static final int touchend=0x7f040018;
	}
	public static final class string {
		public static final int app_name=0x7f050001;
		public static final int hello=0x7f050000;
	}
}
