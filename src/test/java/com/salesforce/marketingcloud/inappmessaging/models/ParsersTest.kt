/*
 * Pins down how the JSON parsing extensions turn objects and arrays into InAppMessage models.
 * Named values map to enums by their lowercase names. An empty or unrecognised name falls back
 * either to null or to a default chosen per field. A missing required field such as text or url
 * throws JSONException. Button lists drop entries that lack an id or text but keep the rest in
 * source order.
 */
package com.salesforce.marketingcloud.inappmessaging.models

import com.salesforce.marketingcloud.inappmessaging.models.InAppMessage.Size
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParsersTest {

    private fun json(text: String) = JSONObject(text)

    @Test
    fun parsesStyleParts() {
        // Names such as m map to the matching Size values, while colors are kept as the given
        // strings.
        assertEquals(InAppMessage.Shadow(Size.m, "#000"), json("""{"length":"m","color":"#000"}""").asShadow())
        // Margin's arguments are top, bottom, left, right, so the missing bottom is the null
        // second slot.
        assertEquals(InAppMessage.Margin(Size.xs, null, Size.l, Size.xl), json("""{"top":"xs","left":"l","right":"xl"}""").asMargin())
        assertEquals(InAppMessage.Border(Size.l, "#111"), json("""{"width":"l","color":"#111"}""").asBorder())
        assertEquals(
            InAppMessage.Animation(InAppMessage.Animation.AnimationType.slide, 300),
            json("""{"type":"slide","duration":300}""").asAnimation()
        )
        assertEquals(
            InAppMessage.Font(Size.xl, "#222", InAppMessage.Font.FontStyle.italic, "serif"),
            json("""{"size":"xl","color":"#222","style":"italic","fontFamilyAndroid":"serif"}""").asFont()
        )
    }

    @Test
    fun unknownOrEmptyNamesFallBackToDefaultOrNull() {
        // An empty string and an unrecognised name must give the same fallback for every field
        // below; each name is already quoted so it drops straight into the JSON.
        for (name in listOf("\"\"", "\"huge\"")) {
            assertEquals(InAppMessage.Shadow(null, null), json("""{"length":$name,"color":""}""").asShadow())
            assertEquals(InAppMessage.Margin(null, null, null, null), json("""{"top":$name,"bottom":$name}""").asMargin())
            // Border width falls back to s rather than null, unlike shadow length.
            assertEquals(InAppMessage.Border(Size.s, null), json("""{"width":$name}""").asBorder())
            // A non-numeric duration falls back to 450 instead of failing.
            assertEquals(InAppMessage.Animation(null, 450), json("""{"type":$name,"duration":"soon"}""").asAnimation())
            assertEquals(InAppMessage.Font(Size.s, null, null, null), json("""{"size":$name,"style":$name}""").asFont())
            // Alignment fallbacks differ by parser: end for the close button, center for text
            // fields.
            assertEquals(InAppMessage.Alignment.end, json("""{"alignment":$name}""").asCloseButton().alignment)
            assertEquals(InAppMessage.Alignment.center, json("""{"text":"t","alignment":$name}""").asTextField().alignment)
            val media = json("""{"url":"u","size":$name,"cornerRadius":$name,"insetSize":$name,"contentMode":$name}""").asMedia()
            // Media falls back to e2e size, s corner radius, no inset and fill mode.
            assertEquals(InAppMessage.Media.ImageSize.e2e, media.size)
            assertEquals(Size.s, media.cornerRadius)
            assertNull(media.insetSize)
            assertEquals(InAppMessage.ContentMode.fill, media.contentMode)
            val button = JSONArray("""[{"id":"b","text":"t","actionType":$name,"cornerRadius":$name,"textAlignment":$name}]""")
                .asButtonList().single()
            assertEquals(InAppMessage.Button.ActionType.close, button.actionType)
            // The JSON cornerRadius key is read into the borderRadius property, defaulting to s.
            assertEquals(Size.s, button.borderRadius)
            assertEquals(InAppMessage.TextAlignment.center, button.textAlignment)
        }
    }

    @Test
    fun parsesCloseButton() {
        assertEquals(
            InAppMessage.CloseButton(InAppMessage.Alignment.start, "#fff", "#000", InAppMessage.Margin(Size.m, null, null, null)),
            json("""{"alignment":"start","iconColor":"#fff","backgroundColor":"#000","additionalMargin":{"top":"m"}}""").asCloseButton()
        )
        // An empty object is valid: alignment defaults to end and the rest stay null.
        assertEquals(InAppMessage.CloseButton(InAppMessage.Alignment.end, null, null, null), json("{}").asCloseButton())
    }

    @Test
    fun parsesTextFields() {
        val font = InAppMessage.Font(Size.l, null, null, null)
        assertEquals(
            InAppMessage.TextField("Hi", InAppMessage.Alignment.start, font, InAppMessage.Margin(null, Size.s, null, null), null),
            json("""{"text":"Hi","alignment":"start","font":{"size":"l"},"margin":{"bottom":"s"}}""").asTextField()
        )
        assertEquals(
            InAppMessage.TertiaryTextField("Terms", InAppMessage.Alignment.center, null, null, null, listOf("a", "b"), "#00f"),
            json("""{"text":"Terms","hyperlinks":["a","b"],"linkColor":"#00f"}""").asTertiaryTextField()
        )
        // Absent hyperlinks give null, not an empty list.
        assertNull(json("""{"text":"Terms"}""").asTertiaryTextField().hyperlinks)
    }

    @Test
    fun missingRequiredFieldFailsTheParse() {
        // Each parser gets an object with no text or url. The AssertionError is not a
        // JSONException, so it escapes the catch and fails the test if parsing succeeds.
        for (parse in listOf<(JSONObject) -> Any>({ it.asTextField() }, { it.asTertiaryTextField() }, { it.asMedia() })) {
            try {
                parse(json("""{"alignment":"start","size":"inset"}"""))
                throw AssertionError("parse without its required field succeeded")
            } catch (expected: JSONException) {
            }
        }
    }

    @Test
    fun parsesMedia() {
        val media = json(
            """{"url":"https://img","size":"inset","altText":"alt","cornerRadius":"l","altMedia":"m","insetSize":"xs",
               "border":{"width":"m"},"shadow":{"length":"s"},"margin":{"left":"s"},"additionalMargin":{"right":"l"},
               "aspectRatio":"1:1","contentMode":"fit"}"""
        ).asMedia()
        assertEquals(
            InAppMessage.Media(
                "https://img", InAppMessage.Media.ImageSize.inset, "alt", Size.l, "m", Size.xs,
                InAppMessage.Border(Size.m, null), InAppMessage.Shadow(Size.s, null),
                InAppMessage.Margin(null, null, Size.s, null), InAppMessage.Margin(null, null, null, Size.l),
                "1:1", InAppMessage.ContentMode.fit
            ),
            media
        )
        // Aspect ratio defaults to 16:9 only when the key is absent; an empty string is kept as
        // is, unlike the enum names above.
        assertEquals("16:9", json("""{"url":"u"}""").asMedia().aspectRatio)
        assertEquals("", json("""{"url":"u","aspectRatio":""}""").asMedia().aspectRatio)
    }

    @Test
    fun buttonListDropsOnlyInvalidButtonsAndKeepsOrder() {
        // Of these five entries, the one without an id and the one without text are dropped.
        val buttons = JSONArray(
            """[{"id":"c","text":"C","index":2,"actionType":"url","actionAndroid":"https://x","cornerRadius":"l",
                 "font":{"size":"m"},"textAlignment":"end"},
                {"text":"no id"},
                {"id":"a","text":"A"},
                {"id":"no text"},
                {"id":"b","text":"B","index":1}]"""
        ).asButtonList()
        // Order follows the array, not the index field: c with index 2 stays before b with index
        // 1.
        assertEquals(listOf("c", "a", "b"), buttons.map { it.id })
        // A button with no index gets 0.
        assertEquals(0, buttons[1].index)
        // Fields the JSON leaves out, such as backgroundColor, border and shadow, come back null.
        assertEquals(
            InAppMessage.Button(
                id = "c", index = 2, text = "C", actionType = InAppMessage.Button.ActionType.url,
                actionAndroid = "https://x", backgroundColor = null, borderRadius = Size.l,
                font = InAppMessage.Font(Size.m, null, null, null), border = null, margin = null,
                additionalMargin = null, textAlignment = InAppMessage.TextAlignment.end, shadow = null
            ),
            buttons[0]
        )
    }
}
