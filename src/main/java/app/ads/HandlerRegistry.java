/*
 * Holds a fixed array of twelve slot handlers and 188 public int fields, slot0 through slot187,
 * which those handlers share. Each handler is constructed with this registry so that it can read
 * and write the same slots. The slot fields have no initializers and start at zero. Nothing in
 * this class orders or guards access to them.
 */
package app.ads;

import app.base.TenthSlotHandler;
import app.common.FifthSlotHandler;
import app.extra.TwelfthSlotHandler;
import app.feature.FourthSlotHandler;
import app.support.EleventhSlotHandler;

public final class HandlerRegistry {
    /**
     * Field initializers run in declaration order, so these constructors run while the registry is
     * still being built. The handlers field stays null until all twelve handlers exist, so a
     * handler constructor that reads registry.handlers gets null.
     */
    public final SlotHandler[] handlers = {new FirstSlotHandler(this), new SecondSlotHandler(this), new ThirdSlotHandler(this), new FourthSlotHandler(this),
         new FifthSlotHandler(this), new SixthSlotHandler(this), new KindedSlotHandler(2, this,0), new DubbedComparator(1, this,0), new app.shared.NinthSlotHandler(this),
         new TenthSlotHandler(this), new EleventhSlotHandler(this), new TwelfthSlotHandler(this)};

  // Integer state shared with the handlers, each of which receives this registry
  public int slot0,slot1,slot2,slot3,slot4,slot5,slot6,slot7,slot8,slot9,slot10,slot11,slot12,slot13,slot14,slot15,slot16,slot17,slot18,slot19,slot20,slot21,slot22,slot23,slot24,slot25,
      slot26,slot27,slot28,slot29,slot30,slot31,slot32,slot33,slot34,slot35,slot36,slot37,slot38,slot39,slot40,slot41,slot42,slot43,slot44,slot45,slot46,slot47,slot48,slot49,slot50,slot51,
      slot52,slot53,slot54,slot55,slot56,slot57,slot58,slot59,slot60,slot61,slot62,slot63,slot64,slot65,slot66,slot67,slot68,slot69,slot70,slot71,slot72,slot73,slot74,slot75,slot76,slot77,
      slot78,slot79,slot80,slot81,slot82,slot83,slot84,slot85,slot86,slot87,slot88,slot89,slot90,slot91,slot92,slot93,slot94,slot95,slot96,slot97,slot98,slot99,slot100,slot101,slot102,slot103,
      slot104,slot105,slot106,slot107,slot108,slot109,slot110,slot111,slot112,slot113,slot114,slot115,slot116,slot117,slot118,slot119,slot120,slot121,slot122,slot123,slot124,slot125,slot126,slot127,slot128,slot129,
      slot130,slot131,slot132,slot133,slot134,slot135,slot136,slot137,slot138,slot139,slot140,slot141,slot142,slot143,slot144,slot145,slot146,slot147,slot148,slot149,slot150,slot151,slot152,slot153,slot154,slot155;
  public int slot156,slot157,slot158,slot159,slot160,slot161,slot162,slot163,slot164,slot165,slot166,slot167,slot168,slot169,slot170,slot171,slot172,slot173,slot174,slot175,slot176,slot177,slot178,slot179,slot180,slot181,
      slot182,slot183,slot184,slot185,slot186,slot187;
}
