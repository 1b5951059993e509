package inc.star.videodownloader.Activity;

class AdCallback extends com.google.android.gms.ads.s.a_2 {
    final StartActivity_INC_Star activity;

    AdCallback(StartActivity_INC_Star startActivity_INC_Star) {
        super();
        this.activity = startActivity_INC_Star;
    }

    @Override
    public void a() {
        super.a();
    }
}
