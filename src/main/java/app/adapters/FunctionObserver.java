package app.adapters;

import androidx.lifecycle.t_2;

import functions.Function1;
import ltd.kran.dict.ui.DictManagerActivity;
import ltd.kran.dict.ui.FontScaleActivity;
import ltd.kran.dict.ui.JYActivity;
import ltd.kran.dict.ui.LanguageSettingActivity;
import ltd.kran.dict.ui.LookupActivity;
import ltd.kran.dict.ui.SplashActivity;

// Observer that forwards every change to the wrapped function
public final class FunctionObserver implements t_2 {
    /**
     * Only selects a case. Every case behaves the same.
     */
    public final int index;
    public final Function1 function;

    public FunctionObserver(int index, Object function) {

        this.index = index;
        // The cast throws ClassCastException at construction if the object is not a Function1.
        this.function = (Function1) function;
    }

    /**
     * Forwards each observed value to the function unchanged, including null values.
     */
    @Override
    public final void a(Object obj) {
        Function1 function1 = function;
        switch (index) {
            case 0:
                // These reads of each activity's r field are unused. They only touch the class,
                // which may trigger its static initialisation.
                int r = DictManagerActivity.r;
                // Fails fast if the function is null; the value itself is not checked.
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                break;

            case 1:
                int r1 = FontScaleActivity.STABLE;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                break;

            case 2:
                int r2 = FontScaleActivity.STABLE;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                break;

            case 3:
                int r3 = JYActivity.r;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                break;

            case 4:
                int r4 = LanguageSettingActivity.STABLE;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                break;

            case 5:
                int r5 = LanguageSettingActivity.STABLE;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                break;

            case 6:
                int r6 = LookupActivity.r;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                break;

            case 7:
                int r7 = LookupActivity.r;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                break;

            case 8:
                int r8 = SplashActivity.r;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                break;

            case 9:
                int r9 = SplashActivity.r;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                break;

            // Cases 10 and up skip the class field read, so they differ from the cases above only
            // in that read.
            case 10:
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                break;

            case 11:
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                break;

            case 12:
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                break;

            case 13:
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                break;

            // Any index outside 0 to 13 also forwards, so no index value ever drops an update.
            default:
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
        }
    }
}
