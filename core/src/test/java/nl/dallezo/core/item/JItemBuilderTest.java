/*
 * Tests how JItemBuilder splits long names and lore into lines of at most fifty characters, how
 * the statically set name and lore prefixes are applied, and that an item built without a material
 * has no meta.
 */
package nl.dallezo.core.item;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.Test;

public class JItemBuilderTest {

	@Test
	public void longNamesAndLoreSplitAtTheLastSpaceWithinFiftyCharacters() {
		String name = "Description: a name that runs on past the fifty character limit";
		ItemMeta meta = new JItemBuilder().setMaterial(Material.PAPER).addLore("earlier lore").setName(name)
				.addLore("a lore line long enough to need splitting in two pieces, maybe three").getItem().getItemMeta();
		// The name is 64 characters long, and its last space within fifty comes after "fifty", at
		// 47, so the cut falls there.
		assertEquals("Description: a name that runs on past the fifty", meta.getDisplayName());
		// The name's overflow becomes a lore line in call order, between the lore added before
		// setName and the lore added after it; the long lore line breaks after "two", at 48
		// characters.
		assertEquals(Arrays.asList("earlier lore", "character limit", "a lore line long enough to need splitting in two",
				"pieces, maybe three"), meta.getLore());
		String word = "/a/very/long/path/without/any/spaces/in/it/at/all/x";
		// This is a 51-character word with no space to split at, so the name stays whole even
		// though it is over the limit.
		assertEquals(word, new JItemBuilder().setMaterial(Material.PAPER).setName(word).getItem().getItemMeta().getDisplayName());
		// setName on its own still gives a lore holding just the overflow.
		assertEquals(Arrays.asList("character limit"), new JItemBuilder().setMaterial(Material.PAPER).setName(name).getItem().getItemMeta().getLore());
	}

	@Test
	public void prefixesGoOnEveryPieceAndAirTakesNoMeta() {
		JItemBuilder.setNamePrefix("N");
		JItemBuilder.setLorePrefix("L");
		try {
			ItemMeta meta = new JItemBuilder().setMaterial(Material.PAPER).setName("x")
					.addLore("one two three four five six seven eight nine ten eleven").getItem().getItemMeta();
			assertEquals("Nx", meta.getDisplayName());
			// The prefix goes on each piece, the overflowing "eleven" included.
			assertEquals(Arrays.asList("Lone two three four five six seven eight nine ten", "Leleven"), meta.getLore());
			assertEquals(null, new JItemBuilder().setName("x").getItem().getItemMeta());
		} finally {
			JItemBuilder.setNamePrefix("");
			JItemBuilder.setLorePrefix("");
		}
	}
}
