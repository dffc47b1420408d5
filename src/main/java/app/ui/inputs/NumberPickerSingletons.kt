/*
 * Builds four composable lambdas once, as object properties. Two pass a literal "-" or "+" to
 * g3_2.g, one shows a NumberPicker at 5 within 5..8, and a private one hands that picker lambda to
 * H2_2.c. Each property comes from passing an integer key and a function reference to d_2.b, and
 * the matching content function passes the same key to n_2.U. Every content function follows one
 * order: an early skip check, a guarded n_2.U call, its single content call, then a guarded n_2.T
 * call.
 */
package app.ui.inputs

import P.H2_2
import P.g3_2
import P.s0_2
import S.k_2
import S.n_2
import S0.B_2
import a0.d_2

// Shared composable lambdas for the number picker.
object NumberPickerSingletons {
    /**
     * The key -114022149 is repeated in MinusLabelContent's n_2.U call, so a change to one should
     * be made to both.
     */
    val minusLambda: Function2<k_2, Int, Unit> =
        d_2.b(-114022149, false, MinusLabelLambda::MinusLabelContent) as Function2<k_2, Int, Unit>

    val plusLambda: Function2<k_2, Int, Unit> =
        d_2.b(1610206628, false, PlusLabelLambda::PlusLabelContent) as Function2<k_2, Int, Unit>

    val pickerLambda: Function2<k_2, Int, Unit> =
        d_2.b(1936371045, false, PickerPreviewLambda::PickerPreviewContent) as Function2<k_2, Int, Unit>

    /**
     * Object properties initialize in declaration order, so pickerLambda is already set when
     * PreviewContent, which reads it, is wrapped here.
     */
    private val previewLambda: Function2<k_2, Int, Unit> =
        d_2.b(1017682826, false, PreviewLambda::PreviewContent) as Function2<k_2, Int, Unit>

    object MinusLabelLambda {
        fun MinusLabelContent(composer: k_2, i: Int) {
            // When the low two bits of i equal 2 and composer.w() returns true, composer.B() is
            // called and the function returns, so neither n_2.U nor n_2.T runs on that path.
            if ((i and 3) == 2 && composer.w()) {
                composer.B()
                return
            }
            // n_2.U runs before the content call and n_2.T after it, each only when n_2.M() is
            // true, so the two calls stay paired as long as M answers the same both times.
            if (n_2.M()) {
                n_2.U(
                    -114022149,
                    i,
                    -1,
                    "com.example.app.ui.compose.components.ComposableSingletons\$NumberPickerKt.lambda\$-114022149.<anonymous> (NumberPicker.kt:40)"
                )
            }
            // The only string argument is "-"; the composer and three integer constants follow it,
            // in the same positions as in PlusLabelContent.
            g3_2.g(
                "-", null, 0L, null, 0L, null, B_2.b.a(), null, 0L, null, null, 0L, 0, false, 0, 0, null,
                s0_2.a.e(composer, s0_2.b).q(), composer, 1572870, 0, 131006
            )
            if (n_2.M()) {
                n_2.T()
            }
        }
    }

    object PlusLabelLambda {
        fun PlusLabelContent(composer: k_2, i: Int) {
            if ((i and 3) == 2 && composer.w()) {
                composer.B()
                return
            }
            if (n_2.M()) {
                n_2.U(
                    1610206628,
                    i,
                    -1,
                    "com.example.app.ui.compose.components.ComposableSingletons\$NumberPickerKt.lambda\$1610206628.<anonymous> (NumberPicker.kt:66)"
                )
            }
            // This matches the minus call except for "+", so a style change must be made in both
            // places.
            g3_2.g(
                "+", null, 0L, null, 0L, null, B_2.b.a(), null, 0L, null, null, 0L, 0, false, 0, 0, null,
                s0_2.a.e(composer, s0_2.b).q(), composer, 1572870, 0, 131006
            )
            if (n_2.M()) {
                n_2.T()
            }
        }
    }

    object PickerPreviewLambda {
        fun PickerPreviewContent(composer: k_2, i: Int) {
            if ((i and 3) == 2 && composer.w()) {
                composer.B()
                return
            }
            if (n_2.M()) {
                n_2.U(
                    1936371045,
                    i,
                    -1,
                    "com.example.app.ui.compose.components.ComposableSingletons\$NumberPickerKt.lambda\$1936371045.<anonymous> (NumberPicker.kt:80)"
                )
            }
            // The value 5 sits at the lower bound of 5..8, and the change callback is empty, so
            // nothing here updates it.
            NumberPicker(5, {}, null, IntRange(5, 8), composer, 54, 4)
            if (n_2.M()) {
                n_2.T()
            }
        }
    }

    object PreviewLambda {
        fun PreviewContent(composer: k_2, i: Int) {
            if ((i and 3) == 2 && composer.w()) {
                composer.B()
                return
            }
            if (n_2.M()) {
                n_2.U(
                    1017682826,
                    i,
                    -1,
                    "com.example.app.ui.compose.components.ComposableSingletons\$NumberPickerKt.lambda\$1017682826.<anonymous> (NumberPicker.kt:79)"
                )
            }
            // pickerLambda is the eighth argument, which nests the picker preview inside this
            // call.
            H2_2.c(null, null, 0L, 0L, 0.0f, 0.0f, null, NumberPickerSingletons.pickerLambda, composer, 12582912, 127)
            if (n_2.M()) {
                n_2.T()
            }
        }
    }
}
