package com.lottiefiles.dotlottie.core;

public final class R {

  private R() {}

  public static final class attr {
    public static int dotLottie_animationId = 2130968766;
    public static int dotLottie_autoplay = 2130968767;
    public static int dotLottie_backgroundColor = 2130968768;
    public static int dotLottie_loop = 2130968769;
    public static int dotLottie_loop_count = 2130968770;
    public static int dotLottie_marker = 2130968771;
    public static int dotLottie_playMode = 2130968772;
    public static int dotLottie_speed = 2130968773;
    public static int dotLottie_src = 2130968774;
    public static int dotLottie_stateMachineId = 2130968775;
    public static int dotLottie_themeId = 2130968776;
    public static int dotLottie_threads = 2130968777;
    public static int dotLottie_useFrameInterpolation = 2130968778;

    private attr() {}
  }

  public static final class id {
    public static int normal = 2131362086;
    public static int reverse = 2131362102;

    private id() {}
  }

  public static final class styleable {
    public static int[] DotLottieAnimation = {2130968766, 2130968767, 2130968768, 2130968769, 2130968770,
        2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778};

    public static int DotLottieAnimation_dotLottie_animationId;

    public static int DotLottieAnimation_dotLottie_autoplay = 1;

    public static int DotLottieAnimation_dotLottie_backgroundColor = 2;

    public static int DotLottieAnimation_dotLottie_loop = 3;

    public static int DotLottieAnimation_dotLottie_loop_count = 4;

    public static int DotLottieAnimation_dotLottie_marker = 5;

    public static int DotLottieAnimation_dotLottie_playMode = 6;

    public static int DotLottieAnimation_dotLottie_speed = 7;

    public static int DotLottieAnimation_dotLottie_src = 8;

    public static int DotLottieAnimation_dotLottie_stateMachineId = 9;

    public static int DotLottieAnimation_dotLottie_themeId = 10;

    public static int DotLottieAnimation_dotLottie_threads = 11;

    public static int DotLottieAnimation_dotLottie_useFrameInterpolation = 12;

    private styleable() {}
  }
}
