package app.ui;

import java.util.function.Consumer;

/**
 * Forwards each accepted value to the wrapped function.
 */
public final class CallbackConsumer implements Consumer {
    public final int type;
    public final G1.l_2 function;

    public CallbackConsumer(H1.e_2 function, int type) {
        this.type = type;
        this.function = (G1.l_2) function;
    }

    /**
     * Every type, including values not listed, forwards the value unchanged to function.b, so type
     * does not change behaviour here.
     */
    @Override
    public final void accept(Object value) {
        int type = this.type;
        switch (type) {
            case 0:
                {
                    G1.l_2 function = this.function;
                    function.b(value);
                    return;
                }
            case 1:
                {
                    G1.l_2 function = this.function;
                    function.b(value);
                    return;
                }
            default:
                {
                    G1.l_2 function = this.function;
                    function.b(value);
                    return;
                }
        }
    }
}
