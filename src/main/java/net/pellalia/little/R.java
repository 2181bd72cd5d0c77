package net.pellalia.little;

public class R {
    public static class images {
        public static String bottom = "images/bottom.png";
        public static String btn_back = "images/btn_back.png";
        public static String btn_cde = "images/btn_cde.png";
        public static String btn_doremi = "images/btn_doremi.png";
        public static String btn_left = "images/btn_left.png";
        public static String btn_mode_1 = "images/btn_mode_1.png";
        public static String btn_mode_2 = "images/btn_mode_2.png";
        public static String btn_mode_3 = "images/btn_mode_3.png";
        public static String btn_mode_4 = "images/btn_mode_4.png";
        public static String btn_mode_5 = "images/btn_mode_5.png";
        public static String btn_mode_6 = "images/btn_mode_6.png";
        public static String btn_mode_7 = "images/btn_mode_7.png";
        public static String btn_music_OFF = "images/btn_music_OFF.png";
        public static String btn_music_ON = "images/btn_music_ON.png";
        public static String btn_options = "images/btn_options.png";
        public static String btn_play = "images/btn_play.png";
        public static String btn_play_drum_ENG = "images/btn_play_drum_ENG.png";
        public static String btn_play_piano = "images/btn_play_piano.png";
        public static String btn_play_songs_ENG = "images/btn_play_songs_ENG.png";
        public static String btn_playsong = "images/btn_playsong.png";
        public static String btn_right = "images/btn_right.png";
        public static String btn_songs_ENG = "images/btn_songs_ENG.png";
        public static String btn_sound_OFF = "images/btn_sound_OFF.png";
        public static String btn_sound_ON = "images/btn_sound_ON.png";
        public static String btn_stop = "images/btn_stop.png";
        public static String circle_note = "images/circle_note.png";
        public static String drum01 = "images/drum01.png";
        public static String drum02 = "images/drum02.png";
        public static String drum03 = "images/drum03.png";
        public static String drum04 = "images/drum04.png";
        public static String drum05 = "images/drum05.png";
        public static String drum06 = "images/drum06.png";
        public static String drum07 = "images/drum07.png";
        public static String drum08 = "images/drum08.png";
        public static String drum09 = "images/drum09.png";
        public static String drum10 = "images/drum10.png";
        public static String frame_song1 = "images/frame_song1.png";
        public static String frame_song2 = "images/frame_song2.png";
        public static String frame_song3 = "images/frame_song3.png";
        public static String frame_song4 = "images/frame_song4.png";
        public static String frame_song5 = "images/frame_song5.png";
        public static String frame_song6 = "images/frame_song6.png";
        public static String gj1_ENG = "images/gj1_ENG.png";
        public static String gj2_ENG = "images/gj2_ENG.png";
        public static String gj3_ENG = "images/gj3_ENG.png";
        public static String key_black = "images/key_black.png";
        public static String key_do = "images/key_do.png";
        public static String key_do2 = "images/key_do2.png";
        public static String key_fa = "images/key_fa.png";
        public static String key_la = "images/key_la.png";
        public static String key_mi = "images/key_mi.png";
        public static String key_re = "images/key_re.png";
        public static String key_selected = "images/key_selected.png";
        public static String key_si = "images/key_si.png";
        public static String key_so = "images/key_so.png";
        public static String keyblack_selected = "images/keyblack_selected.png";
        public static String note1 = "images/note1.png";
        public static String note2 = "images/note2.png";
        public static String note3 = "images/note3.png";
        public static String note4 = "images/note4.png";
        public static String note5 = "images/note5.png";
        public static String note6 = "images/note6.png";
        public static String note7 = "images/note7.png";
        public static String note8 = "images/note8.png";
        public static String title1_ENG = "images/title1_ENG.png";
        public static String title2_ENG = "images/title2_ENG.png";

        public static class animals {
            public static String animal1 = "images/animals/animal1.png";
            public static String animal2 = "images/animals/animal2.png";
            public static String animal3 = "images/animals/animal3.png";
            public static String animal4 = "images/animals/animal4.png";
            public static String animal5 = "images/animals/animal5.png";
            public static String animal6 = "images/animals/animal6.png";
            public static String animal7 = "images/animals/animal7.png";
            public static String animal8 = "images/animals/animal8.png";
        }

        public static class cartoon {
            public static String cartoon1 = "images/cartoon/cartoon1.png";
            public static String cartoon2 = "images/cartoon/cartoon2.png";
            public static String cartoon3 = "images/cartoon/cartoon3.png";
            public static String cartoon4 = "images/cartoon/cartoon4.png";
            public static String cartoon5 = "images/cartoon/cartoon5.png";
            public static String cartoon6 = "images/cartoon/cartoon6.png";
            public static String cartoon7 = "images/cartoon/cartoon7.png";
            public static String cartoon8 = "images/cartoon/cartoon8.png";
        }
    }

    public static class sounds {
        public static String claps = "sounds/claps.mp3";
        public static String escale_tap = "sounds/escale_tap.mp3";
        public static String loop = "sounds/loop.mp3";
        public static String popup = "sounds/popup.mp3";
        public static String tap = "sounds/tap.mp3";
        public static String tap2 = "sounds/tap2.mp3";
        public static String tap3 = "sounds/tap3.mp3";

        public static class piano {
            public static String b1 = "sounds/piano/b1.mp3";
            public static String b2 = "sounds/piano/b2.mp3";
            public static String b3 = "sounds/piano/b3.mp3";
            public static String b4 = "sounds/piano/b4.mp3";
            public static String b5 = "sounds/piano/b5.mp3";
            public static String do2 = "sounds/piano/do2.mp3";
            public static String do_mp3 = "sounds/piano/do.mp3";
            public static String fa = "sounds/piano/fa.mp3";
            public static String la = "sounds/piano/la.mp3";
            public static String mi = "sounds/piano/mi.mp3";
            public static String re = "sounds/piano/re.mp3";
            public static String si = "sounds/piano/si.mp3";
            public static String so = "sounds/piano/so.mp3";
        }

        public static class drum {
            public static String drum1 = "sounds/drum/drum1.mp3";
            public static String drum10_mp3 = "sounds/drum/drum10.mp3";
            public static String drum11 = "sounds/drum/drum11.mp3";
            public static String drum12 = "sounds/drum/drum12.mp3";
            public static String drum13 = "sounds/drum/drum13.mp3";
            public static String drum2 = "sounds/drum/drum2.mp3";
            public static String drum3 = "sounds/drum/drum3.mp3";
            public static String drum4 = "sounds/drum/drum4.mp3";
            public static String drum5 = "sounds/drum/drum5.mp3";
            public static String drum6 = "sounds/drum/drum6.mp3";
            public static String drum7 = "sounds/drum/drum7.mp3";
            public static String drum8 = "sounds/drum/drum8.mp3";
            public static String drum9 = "sounds/drum/drum9.mp3";
        }

        public static class guitar {
            public static String do2_mp3 = "sounds/guitar/do2.mp3";
            public static String do_mp3 = "sounds/guitar/do.mp3";
            public static String fa_mp3 = "sounds/guitar/fa.mp3";
            public static String la_mp3 = "sounds/guitar/la.mp3";
            public static String mi_mp3 = "sounds/guitar/mi.mp3";
            public static String re_mp3 = "sounds/guitar/re.mp3";
            public static String si_mp3 = "sounds/guitar/si.mp3";
            public static String so_mp3 = "sounds/guitar/so.mp3";
        }

        public static class cartoon {
            public static String cartoon1_mp3 = "sounds/cartoon/cartoon1.mp3";
            public static String cartoon2_mp3 = "sounds/cartoon/cartoon2.mp3";
            public static String cartoon3_mp3 = "sounds/cartoon/cartoon3.mp3";
            public static String cartoon4_mp3 = "sounds/cartoon/cartoon4.mp3";
            public static String cartoon5_mp3 = "sounds/cartoon/cartoon5.mp3";
            public static String cartoon6_mp3 = "sounds/cartoon/cartoon6.mp3";
            public static String cartoon7_mp3 = "sounds/cartoon/cartoon7.mp3";
            public static String cartoon8_mp3 = "sounds/cartoon/cartoon8.mp3";
        }

        public static class animals {
            public static String animal1_mp3 = "sounds/animals/animal1.mp3";
            public static String animal2_mp3 = "sounds/animals/animal2.mp3";
            public static String animal3_mp3 = "sounds/animals/animal3.mp3";
            public static String animal4_mp3 = "sounds/animals/animal4.mp3";
            public static String animal5_mp3 = "sounds/animals/animal5.mp3";
            public static String animal6_mp3 = "sounds/animals/animal6.mp3";
            public static String animal7_mp3 = "sounds/animals/animal7.mp3";
            public static String animal8_mp3 = "sounds/animals/animal8.mp3";
        }

        public static class xilophon {
            public static String do2_mp3 = "sounds/xilophon/do2.mp3";
            public static String do_mp3 = "sounds/xilophon/do.mp3";
            public static String fa_mp3 = "sounds/xilophon/fa.mp3";
            public static String la_mp3 = "sounds/xilophon/la.mp3";
            public static String mi_mp3 = "sounds/xilophon/mi.mp3";
            public static String re_mp3 = "sounds/xilophon/re.mp3";
            public static String si_mp3 = "sounds/xilophon/si.mp3";
            public static String so_mp3 = "sounds/xilophon/so.mp3";
        }

        public static class divertidos {
            public static String divertido1 = "sounds/divertidos/divertido1.mp3";
            public static String divertido10 = "sounds/divertidos/divertido10.mp3";
            public static String divertido11 = "sounds/divertidos/divertido11.mp3";
            public static String divertido12 = "sounds/divertidos/divertido12.mp3";
            public static String divertido13 = "sounds/divertidos/divertido13.mp3";
            public static String divertido2 = "sounds/divertidos/divertido2.mp3";
            public static String divertido3 = "sounds/divertidos/divertido3.mp3";
            public static String divertido4 = "sounds/divertidos/divertido4.mp3";
            public static String divertido5 = "sounds/divertidos/divertido5.mp3";
            public static String divertido6 = "sounds/divertidos/divertido6.mp3";
            public static String divertido7 = "sounds/divertidos/divertido7.mp3";
            public static String divertido8 = "sounds/divertidos/divertido8.mp3";
            public static String divertido9 = "sounds/divertidos/divertido9.mp3";
        }

        public static class flute {
            public static String do2_mp3 = "sounds/flute/do2.mp3";
            public static String do_mp3 = "sounds/flute/do.mp3";
            public static String fa_mp3 = "sounds/flute/fa.mp3";
            public static String la_mp3 = "sounds/flute/la.mp3";
            public static String mi_mp3 = "sounds/flute/mi.mp3";
            public static String re_mp3 = "sounds/flute/re.mp3";
            public static String si_mp3 = "sounds/flute/si.mp3";
            public static String so_mp3 = "sounds/flute/so.mp3";
        }
    }

    public static class fonts {
        public static String Doctor = "fonts/Doctor.ttf";
    }

    public static class songs {
        public static String BlackSheep = "songs/BlackSheep.json";
        public static String Button = "songs/Button.json";
        public static String Cockroach = "songs/Cockroach.json";
        public static String Hat = "songs/Hat.json";
        public static String OldLongSyne = "songs/OldLongSyne.json";
        public static String Passenger = "songs/Passenger.json";
        public static String SilentNight = "songs/SilentNight.json";
        public static String SongofJoy = "songs/SongofJoy.json";
        public static String TenPuppies = "songs/TenPuppies.json";
        public static String TheBlueDanube = "songs/TheBlueDanube.json";
        public static String TheElephants = "songs/TheElephants.json";
        public static String TheLittleChicks = "songs/TheLittleChicks.json";
        public static String TowPigeons = "songs/TowPigeons.json";
        public static String YouAreMySunshine = "songs/YouAreMySunshine.json";
        public static String all_songs = "songs/all_songs.json";
        public static String daddy = "songs/daddy.json";
        public static String doll = "songs/doll.json";
        public static String doremi = "songs/doremi.json";
        public static String goodfellow = "songs/goodfellow.json";
        public static String happybirthday = "songs/happybirthday.json";
        public static String iloveyou = "songs/iloveyou.json";
        public static String itsy = "songs/itsy.json";
        public static String jingle = "songs/jingle.json";
        public static String littlestar = "songs/littlestar.json";
        public static String london = "songs/london.json";
        public static String maryhad = "songs/maryhad.json";
        public static String oldmc = "songs/oldmc.json";
        public static String popeye = "songs/popeye.json";
        public static String susannah = "songs/susannah.json";
        public static String test = "songs/test.json";
        public static String twinkle = "songs/twinkle.json";
    }

    public static class bigimages {
        public static String bg_bateria = "bigimages/bg_bateria.png";
        public static String bg_menu = "bigimages/bg_menu.png";
        public static String bg_modo = "bigimages/bg_modo.png";
        public static String bg_piano = "bigimages/bg_piano.png";
        public static String bg_song = "bigimages/bg_song.png";
        public static String bkg_opt_ENG = "bigimages/bkg_opt_ENG.png";
        public static String mask_bkg_menu = "bigimages/mask_bkg_menu.png";
        public static String mask_escale = "bigimages/mask_escale.png";
        public static String mask_options = "bigimages/mask_options.png";
        public static String mask_options2 = "bigimages/mask_options2.png";
        public static String mask_piano = "bigimages/mask_piano.png";
    }

    public static class particle {
        public static String note = "particle/note";
        public static String note_png = "particle/note.png";
        public static String star = "particle/star";
        public static String star_light = "particle/star_light.png";
        public static String start_star = "particle/start_star.png";
        public static String start_star2 = "particle/start_star2";
        public static String start_star2_png = "particle/start_star2.png";
        public static String start_star3 = "particle/start_star3.png";
        public static String yellowstar = "particle/yellowstar";
        public static String yellowstar_png = "particle/yellowstar.png";
    }

    public static class tmx {
        public static String drum = "tmx/drum.tmx";
        public static String piano = "tmx/piano.tmx";
        public static String piano_1 = "tmx/piano_1.tmx";
        public static String piano_2 = "tmx/piano_2.tmx";
        public static String piano_3 = "tmx/piano_3.tmx";
        public static String piano_4 = "tmx/piano_4.tmx";
        public static String piano_5 = "tmx/piano_5.tmx";
        public static String piano_6 = "tmx/piano_6.tmx";
        public static String piano_7 = "tmx/piano_7.tmx";
        public static String song = "tmx/song.tmx";
    }
}
