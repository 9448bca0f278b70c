/*
 * Maps each sound the gadgets use to three Bukkit Sound constant names: the current one, the
 * legacy1_9 one and the legacy1_8 one. Each getter resolves one name with Sound.valueOf, so the
 * caller must pick the getter that matches the running server. On a server without that constant,
 * valueOf throws IllegalArgumentException.
 */
package me.lantero.gadgetsui.reflections;

import org.bukkit.Sound;

public enum ReflectedSound {
	TNT_FUSE("ENTITY_TNT_PRIMED", "ENTITY_TNT_PRIMED", "FUSE"),
	EXPLOSION("ENTITY_GENERIC_EXPLODE", "ENTITY_GENERIC_EXPLODE", "EXPLODE"),
	ARROW_SHOOT("ENTITY_ARROW_SHOOT", "ENTITY_ARROW_SHOOT", "SHOOT_ARROW"),
	ENDERMAN_TELEPORT("ENTITY_ENDERMAN_TELEPORT", "ENTITY_ENDERMEN_TELEPORT", "ENDERMAN_TELEPORT"),
	NOTE_BLOCK_PLING("BLOCK_NOTE_BLOCK_PLING", "BLOCK_NOTE_PLING", "NOTE_PLING"),
	ZOMBIE_CURE("ENTITY_ZOMBIE_VILLAGER_CURE", "ENTITY_ZOMBIE_VILLAGER_CURE", "ZOMBIE_REMEDY"),
	FIREWORK_BLAST("ENTITY_FIREWORK_ROCKET_BLAST", "ENTITY_FIREWORK_BLAST", "FIREWORK_BLAST"),
	SHEEP_AMBIENT("ENTITY_SHEEP_AMBIENT", "ENTITY_SHEEP_AMBIENT", "SHEEP_IDLE"),
	SHEEP_DEATH("ENTITY_SHEEP_DEATH", "ENTITY_SHEEP_DEATH", "SHEEP_IDLE"),
	LAVA_POP("BLOCK_LAVA_POP", "BLOCK_LAVA_POP", "LAVA_POP");

	/**
	 * The names are kept as strings and resolved only inside the getters, so the enum loads even
	 * when some of these constants are missing on the running server.
	 */
	private String sound, legacy1_9, legacy1_8;

	private ReflectedSound(String sound, String legacy1_9, String legacy1_8) {
		this.sound = sound;
		this.legacy1_9 = legacy1_9;
		this.legacy1_8 = legacy1_8;
	}

	public Sound getSound() {
		return Sound.valueOf(sound);
	}

	public Sound getLegacy1_9() {
		return Sound.valueOf(legacy1_9);
	}

	public Sound getLegacy1_8() {
		return Sound.valueOf(legacy1_8);
	}
}
