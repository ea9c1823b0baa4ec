/*
 * These tests work through the six dough steps of MixingActivity with the Phone: flour cups,
 * pouring water and stirring, sugar, yeast, salt and stirring, then rolling. Most tests jump
 * straight to a step through scnManager.setMixingN. Each step is checked for the tiles it
 * advances, the sounds it logs and the Next button that leads on. Other tests check that taps and
 * drags are ignored out of order or while an animation runs, and that the music icon follows the
 * setting.
 */
package com.telmetia.maker.pizza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;

/** The six dough steps of MixingActivity. */
public class MixingTest extends GameCase {
	MixingActivity mixing;

	@Before
	public void startMixing() {
		mixing = open(MixingActivity.class);
	}

	/**
	 * Drags diagonally across the sprite's bounds, kept 60 pixels in from the sides and 40 from
	 * top and bottom, in the given number of moves.
	 */
	private List<String> stir(Sprite sprite, int moves) {
		float[] r = sprite.getSceneBounds();
		return phone.drag(r[0] + 60, r[1] + 40, r[2] - 60, r[3] - 40, moves);
	}

	@Test
	public void flourThreeCupsThenNext() {
		MixingScene1 scene = mixing.Scene1;
		// Each cup tap plays an animation of up to 3.5 seconds, after which both the pot and the
		// bowl move to a tile equal to the cup count. Next shows only after the third cup.
		for (int cup = 1; cup <= 3; cup++) {
			assertFalse(scene.NextButton.isVisible());
			tapOn(scene.Cup);
			phone.waitSeconds(3.5);
			assertEquals(cup, scene.Pot.getCurrentTileIndex());
			assertEquals(cup, scene.Bowl.getCurrentTileIndex());
		}
		assertTrue(scene.NextButton.isVisible());
		assertHas(tapOn(scene.NextButton), "scene MixingScene2");
	}

	@Test
	public void waterPourThenStirring() {
		mixing.scnManager.setMixing2();
		MixingScene2 scene = mixing.Scene2;
		tapOn(scene.Jug);
		phone.waitSeconds(2);
		// After the pour, a 110-move stir logs 101 mix sounds and ends on tile 7.
		assertEquals(101, Collections.frequency(stir(scene.Mixing, 110), "sound mix"));
		assertEquals(7, scene.Mixing.getCurrentTileIndex());
		assertTrue(scene.NextButton.isVisible());
		assertHas(tapOn(scene.NextButton), "scene MixingScene3");
	}

	@Test
	public void sugarTwoSpoonsThenNext() {
		mixing.scnManager.setMixing3();
		MixingScene3 scene = mixing.Scene3;
		assertHas(tapOn(scene.Sugar), "sound lid");
		for (int spoon = 1; spoon <= 2; spoon++) {
			tapOn(scene.Spoon);
			phone.waitSeconds(3.5);
			assertEquals(spoon, scene.Bowl.getCurrentTileIndex());
		}
		assertTrue(scene.NextButton.isVisible());
		assertHas(tapOn(scene.NextButton), "scene MixingScene4");
	}

	@Test
	public void yeastTwoSpoonsThenNext() {
		mixing.scnManager.setMixing4();
		MixingScene4 scene = mixing.Scene4;
		for (int spoon = 1; spoon <= 2; spoon++) {
			tapOn(scene.Spoon);
			phone.waitSeconds(3.5);
			assertEquals(spoon, scene.Bowl.getCurrentTileIndex());
		}
		assertTrue(scene.NextButton.isVisible());
		assertHas(tapOn(scene.NextButton), "scene MixingScene5");
	}

	@Test
	public void saltPourSoundsOnEachTileThenStirring() {
		mixing.scnManager.setMixing5();
		MixingScene5 scene = mixing.Scene5;
		List<String> changes = tapOn(scene.Salt);
		changes.addAll(phone.waitSeconds(2));
		// The salt pour logs one salt sound per tile, three in all.
		assertEquals(3, Collections.frequency(changes, "sound salt"));
		// A 90-move stir logs 76 mix2 sounds.
		assertEquals(76, Collections.frequency(stir(scene.Mixing, 90), "sound mix2"));
		assertTrue(scene.NextButton.isVisible());
		assertHas(tapOn(scene.NextButton), "scene MixingScene6");
	}

	@Test
	public void rollingThenBaking() {
		mixing.scnManager.setMixing6();
		MixingScene6 scene = mixing.Scene6;
		float x = scene.Roller.getX() + scene.Roller.getWidth() / 2;
		// Rolling down to y 600 and back up to 250, 50 moves each way, brings the dough to tile 5.
		phone.drag(x, scene.Roller.getY() + 60, x, 600, 50);
		phone.drag(x, 600, x, 250, 50);
		assertEquals(5, scene.Dough.getCurrentTileIndex());
		assertTrue(scene.NextButton.isVisible());
		assertHas(tapOn(scene.NextButton), "activity BakingActivity");
		// Next on the last step leaves MixingActivity for BakingActivity.
		assertTrue(mixing.isFinishing());
	}

	@Test
	public void loadingEndsWhenALaterStepTextureArrivesOnALaterPoll() {
		mixing.Scene6.myTextures.get(0).setLoadedToHardware(false);
		assertFalse(mixing.AllScenesLoaded());
		mixing.Scene6.myTextures.get(0).setLoadedToHardware(true);
		assertTrue(mixing.AllScenesLoaded());
	}

	@Test
	public void backAsksBeforeTheMenu() {
		assertHas(phone.back(), "dialog \"Are you Sure to go back to Main Menu?\" [Yes, Not Now]");
		phone.press("Not Now");
		assertNull(phone.dialog());
		phone.back();
		assertHas(phone.press("Yes"), "activity MainMenuActivity");
		assertTrue(mixing.isFinishing());
	}

	@Test
	public void musicIconFollowsTheSettingOnEveryStep() {
		tapOn(mixing.Scene1.Music);
		assertFalse(mixing.bgMusic.isPlaying());
		mixing.scnManager.setMixing2();
		assertEquals(1, mixing.Scene2.Music.getCurrentTileIndex());
		mixing.scnManager.setMixing3();
		assertEquals(1, mixing.Scene3.Music.getCurrentTileIndex());
		tapOn(mixing.Scene3.Music);
		assertTrue(mixing.bgMusic.isPlaying());
		mixing.scnManager.setMixing4();
		assertEquals(0, mixing.Scene4.Music.getCurrentTileIndex());
	}

	@Test
	public void cupTapIsIgnoredWhileItsAnimationRuns() {
		tapOn(mixing.Scene1.Cup);
		// A second tap during the first one's animation is ignored, so the counter and the bowl
		// both stay at 1.
		tapOn(mixing.Scene1.Cup);
		phone.waitSeconds(3.5);
		assertEquals(1, mixing.Scene1.CupCounter);
		assertEquals(1, mixing.Scene1.Bowl.getCurrentTileIndex());
	}

	@Test
	public void stirringCountsOnlyAfterThePour() {
		mixing.scnManager.setMixing2();
		// Stirring before the water is poured counts nothing and leaves Next hidden.
		stir(mixing.Scene2.Mixing, 110);
		assertEquals(0, mixing.Scene2.MixCount);
		assertFalse(mixing.Scene2.NextButton.isVisible());
	}

	@Test
	public void rollerCountsOnlyWhileOnTheDough() {
		mixing.scnManager.setMixing6();
		MixingScene6 scene = mixing.Scene6;
		float x = scene.Roller.getX() + scene.Roller.getWidth() / 2;
		// Moving the roller only 20 pixels near where it starts never reaches the dough, so
		// nothing counts.
		phone.drag(x, scene.Roller.getY() + 60, x, scene.Roller.getY() + 80, 100);
		assertEquals(0, scene.DoughCounter);
		assertEquals(0, scene.Dough.getCurrentTileIndex());
	}
}
