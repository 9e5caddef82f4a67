package app.callbacks;

import android.os.Bundle;

public final class HeaderInterceptor implements bb.r_2 {
    public final Bundle extras;

    @Override
    public final bb.x a(gb.f_2 chain) {
        Bundle extras = this.extras;

        bb.v_2 request = chain.e;
        bb.v_2.a_2 builder = new bb.v_2.a_2(request);
        builder.a(extras.getString("header").split(",")[0], extras.getString("header").split(",")[1]);
        return chain.b(builder.b());
    }

    public HeaderInterceptor(Bundle extras) {
        this.extras = extras;
    }
}
