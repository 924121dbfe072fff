package rm.com.audiowave;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int animateExpansion = 2130968641;

        public static final int chunkHeight = 2130968877;

        public static final int chunkRadius = 2130968878;

        public static final int chunkSpacing = 2130968879;

        public static final int chunkWidth = 2130968880;

        public static final int minChunkHeight = 2130969616;

        public static final int progress = 2130969773;

        public static final int waveColor = 2130970166;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] AudioWaveView = new int[] {
            0x7f040041, 0x7f04012d, 0x7f04012e, 0x7f04012f,
            0x7f040130, 0x7f040410, 0x7f0404ad, 0x7f040636
        };

        public static final int AudioWaveView_animateExpansion = 0;

        public static final int AudioWaveView_chunkHeight = 1;

        public static final int AudioWaveView_chunkRadius = 2;

        public static final int AudioWaveView_chunkSpacing = 3;

        public static final int AudioWaveView_chunkWidth = 4;

        public static final int AudioWaveView_minChunkHeight = 5;

        public static final int AudioWaveView_progress = 6;

        public static final int AudioWaveView_waveColor = 7;
    }
}
