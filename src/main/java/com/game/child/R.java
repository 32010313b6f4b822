package com.game.child;

/**
 * Helper class used to reference resources, assets, and so on, that your
 * application uses.
 */
public final class R {

	public static final class attr {
	}

	public static final class color {
		public static final int black_overlay = 0x7f050000;
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f060000;
		public static final int activity_vertical_margin = 0x7f060001;
	}

	public static final class drawable {
		public static final int a_apple = 0x7f020000;
		public static final int b_ball = 0x7f020001;
		public static final int c_cat = 0x7f020002;
		public static final int d_dog = 0x7f020003;
		public static final int e_elephant = 0x7f020004;
		public static final int f_fish = 0x7f020005;
		public static final int g_grapes = 0x7f020006;
		public static final int h_horse = 0x7f020007;
		public static final int i_ice_cream = 0x7f020008;
		public static final int icon = 0x7f020009;
		public static final int j_jug = 0x7f02000a;
		public static final int k_kite = 0x7f02000b;
		public static final int l_lion = 0x7f02000c;
		public static final int m_monkey = 0x7f02000d;
		public static final int n_nest = 0x7f02000e;
		public static final int o_orange = 0x7f02000f;
		public static final int p_peacock = 0x7f020010;
		public static final int q_queen = 0x7f020011;
		public static final int r_rose = 0x7f020012;
		public static final int s_ship = 0x7f020013;
		public static final int splash = 0x7f020014;
		public static final int t_tiger = 0x7f020015;
		public static final int u_umbrella = 0x7f020016;
		public static final int v_van = 0x7f020017;
		public static final int w_watch = 0x7f020018;
		public static final int x_xylophone = 0x7f020019;
		public static final int y_yalk = 0x7f02001a;
		public static final int z_zebra = 0x7f02001b;
	}

	public static final class id {
		public static final int action_settings = 0x7f0a0003;
		public static final int gridView1 = 0x7f0a0000;
		public static final int gridView2 = 0x7f0a0002;
		public static final int imgPlay = 0x7f0a0001;
	}

	public static final class layout {
		public static final int activity_main = 0x7f030000;
		public static final int activity_primary = 0x7f030001;
		public static final int activity_secondary = 0x7f030002;
	}

	public static final class menu {
		public static final int main = 0x7f090000;
		public static final int primary = 0x7f090001;
		public static final int secondary = 0x7f090002;
	}

	public static final class raw {
		public static final int a_apple = 0x7f040000;
		public static final int b_ball = 0x7f040001;
		public static final int c_cat = 0x7f040002;
		public static final int d_dog = 0x7f040003;
		public static final int e_elephant = 0x7f040004;
		public static final int f_fish = 0x7f040005;
		public static final int failure = 0x7f040006;
		public static final int g_grapes = 0x7f040007;
		public static final int h_horse = 0x7f040008;
		public static final int i_ice_cream = 0x7f040009;
		public static final int j_jug = 0x7f04000a;
		public static final int k_kite = 0x7f04000b;
		public static final int l_lion = 0x7f04000c;
		public static final int m_monkey = 0x7f04000d;
		public static final int n_nest = 0x7f04000e;
		public static final int o_orange = 0x7f04000f;
		public static final int p_peacock = 0x7f040010;
		public static final int q_queen = 0x7f040011;
		public static final int r_rose = 0x7f040012;
		public static final int ready = 0x7f040013;
		public static final int s_ship = 0x7f040014;
		public static final int success = 0x7f040015;
		public static final int t_tiger = 0x7f040016;
		public static final int try_again = 0x7f040017;
		public static final int u_umbrella = 0x7f040018;
		public static final int v_van = 0x7f040019;
		public static final int w_watch = 0x7f04001a;
		public static final int x_xylophone = 0x7f04001b;
		public static final int y_yalk = 0x7f04001c;
		public static final int z_zebra = 0x7f04001d;
	}

	public static final class string {
		public static final int action_settings = 0x7f070001;
		public static final int app_name = 0x7f070000;
		public static final int dummy_button = 0x7f070003;
		public static final int dummy_content = 0x7f070004;
		public static final int hello_world = 0x7f070002;
		public static final int title_activity_primary = 0x7f070006;
		public static final int title_activity_secondary = 0x7f070005;
	}

	public static final class style {

		public static final int AppBaseTheme = 0x7f080000;

		public static final int AppTheme = 0x7f080001;

		public static final int ButtonBar = 0x7f080002;
	}
}
